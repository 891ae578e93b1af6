// Stand-in for Umeng remote config (com.umeng.cconfig.UMRemoteConfig). There is no config server
// here: the values are the ones given to the run as system properties umeng.config.<key> (e.g.
// -Dumeng.config.enable_ad=true). When any is given, a fetch completes for the registered listener
// once the caller's start-up is over (onFetchComplete), and activeFetchConfig makes the values
// readable, then calls onActiveComplete. With none given every key reads as null and no fetch
// completes.
package com.umeng.cconfig;

import android.os.Handler;
import android.os.Looper;

import com.umeng.cconfig.listener.OnConfigStatusChangedListener;

public class UMRemoteConfig {
    private static final UMRemoteConfig INSTANCE = new UMRemoteConfig();
    private static final String PREFIX = "umeng.config.";

    private OnConfigStatusChangedListener listener;
    private boolean active;

    public static UMRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setOnNewConfigfecthed(OnConfigStatusChangedListener listener) {
        this.listener = listener;
        if (System.getProperties().stringPropertyNames().stream().anyMatch(name -> name.startsWith(PREFIX))) {
            new Handler(Looper.getMainLooper()).post(listener::onFetchComplete);
        }
    }

    public String getConfigValue(String key) {
        return active ? System.getProperty(PREFIX + key) : null;
    }

    public void activeFetchConfig() {
        active = true;
        if (listener != null) {
            listener.onActiveComplete();
        }
    }
}
