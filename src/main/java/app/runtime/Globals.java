/*
 * Process-wide static state for the crash runtime: the application context, config and init time
 * written by CrashSdk.init, a single CallbackRegistry, and a lazily created Storage.
 */
package app.runtime;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bytedance.sdk.openadsdk.api.plugin.hf_2;

import core.ConfigHolder;
import core.Storage;

public final class Globals {
    public static final CallbackRegistry callbacks = new CallbackRegistry();
    public static Context appContext;
    @SuppressLint("StaticFieldLeak")
    public static ConfigHolder config;
    public static long initTime;
    public static Storage storage = null;

    /**
     * Builds Storage on first call from appContext, so CrashSdk.init must have set that context
     * beforehand. Later calls return the cached instance.
     */
    public static Storage getStorage() {
        if (storage == null) {
            synchronized (Globals.class) {
                Context context = appContext;
                Storage instance = new Storage();
                instance.preferences = hf_2.hf(context, "npth", 0);
                storage = instance;
            }
        }
        return storage;
    }
}
