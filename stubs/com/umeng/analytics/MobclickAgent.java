// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): records nothing remote; each
// call is only written to the debug log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "onEvent " + eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, ?> map) {
        Log.d(TAG, "onEventObject " + eventId + " " + map);
    }

    public static void onPageStart(String pageName) {
        Log.d(TAG, "onPageStart " + pageName);
    }

    public static void onPageEnd(String pageName) {
        Log.d(TAG, "onPageEnd " + pageName);
    }

    /** Called just before the app kills its own process; there is nothing to flush here. */
    public static void onKillProcess(Context context) {
        Log.d(TAG, "onKillProcess");
    }
}
