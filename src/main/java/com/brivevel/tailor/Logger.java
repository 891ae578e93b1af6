package com.brivevel.tailor;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Tailor";

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
