/*
 * Writes info and debug lines to the Android log under the Tailor tag. i first turns any
 * CharSequence, even null, into a string.
 */
package com.brivevel.tailor;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Tailor";

    public static void i(CharSequence message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
