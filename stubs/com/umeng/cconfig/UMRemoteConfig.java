// Stand-in for Umeng remote config (com.umeng.cconfig.UMRemoteConfig): it holds no values, so
// every key reads as null. A fetch (ended by UMConfigure.init) calls onFetchComplete, and
// activeFetchConfig calls onActiveComplete, on the registered listener.
package com.umeng.cconfig;

import com.umeng.cconfig.listener.OnConfigStatusChangedListener;

public class UMRemoteConfig {
    private static final UMRemoteConfig INSTANCE = new UMRemoteConfig();

    private OnConfigStatusChangedListener listener;

    public static UMRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setOnNewConfigfecthed(OnConfigStatusChangedListener listener) {
        this.listener = listener;
    }

    public String getConfigValue(String key) {
        return null;
    }

    public void activeFetchConfig() {
        if (listener != null) {
            listener.onActiveComplete();
        }
    }

    /** Ends a fetch that brought nothing new. */
    public void fetchComplete() {
        if (listener != null) {
            listener.onFetchComplete();
        }
    }
}
