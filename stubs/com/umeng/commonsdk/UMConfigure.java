// Stand-in for Umeng's common SDK set-up (com.umeng.commonsdk.UMConfigure): nothing is sent
// anywhere. Remote config is the UMRemoteConfig stand-in's: it serves the values given to the run.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
        Log.d("UMConfigure", "preInit channel=" + channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.d("UMConfigure", "init channel=" + channel);
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        Log.d("UMConfigure", "submitPolicyGrantResult " + granted);
    }

    /** There is no device OAID here: the listener gets null, as on a device without one. */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (listener != null) {
            listener.onGetOaid(null);
        }
    }
}
