/*
 * Base for the Android component bundle used by the event bus, holding a device info helper and a
 * crash reporter. A single shared instance is chosen when the class loads.
 */
package app.eventbus;

import app.crashreport.CrashReporter;

import device.DeviceInfoHelper;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

import platform.AndroidDetector;

public abstract class EventBusComponents {

    public static final EventBusComponents INSTANCE;

    public final DeviceInfoHelper config;
    public final CrashReporter componentConfig;

    // Create the Android implementation reflectively when Android is available
    static {
        EventBusComponents ac = null;
        // Outside Android, or when construction fails for any reason, INSTANCE stays null, so
        // callers must handle a missing instance.
        if (AndroidDetector.isAndroidAvailable()) {
            try {
                // Calls the implementation subclass's public no-argument constructor.
                ac = (EventBusComponents) AndroidComponentsImpl.class.getConstructor(null).newInstance(null);
            } catch (Throwable e) {
                ac = null;
            }
        }
        INSTANCE = ac;
    }

    public EventBusComponents(DeviceInfoHelper deviceInfoHelper, CrashReporter crashReporter) {
        this.config = deviceInfoHelper;
        this.componentConfig = crashReporter;
    }
}
