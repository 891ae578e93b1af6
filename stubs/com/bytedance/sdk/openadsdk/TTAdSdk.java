// Stand-in for the CSJ (Pangle) ad SDK entry point: init and start succeed; ads come from TTAdNative, which has no fill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import com.bytedance.sdk.openadsdk.mediation.MediationManager;

public final class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
    }

    public static void start(Callback callback) {
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    public static MediationManager getMediationManager() {
        return new MediationManager();
    }
}
