/*
 * Holds three settings fixed once in the constructor: an enabled flag, the Application, and a
 * debug flag.
 */
package com.brivevel.calendar.ad.pangolin;

import android.app.Application;

public final class PangolinInitConfig {

    public final Application application;
    public final boolean debugMode;
    public final boolean enabled;

    public PangolinInitConfig(boolean enabled, Application application, boolean debugMode) {
        this.application = application;
        this.debugMode = debugMode;
        this.enabled = enabled;
    }
}
