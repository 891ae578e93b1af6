/*
 * Sends messages to an installed logger if one is set. Otherwise it falls back to Android debug
 * logging when debug is enabled, and drops them when it is not.
 */
package app.analytics;

import android.util.Log;

import com.apm.applog.ILogger;

public final class AppLogger {
    public static ILogger logger;
    public static boolean debugEnabled;
    public static int sdkVersion;

    public static void log(String message, Throwable throwable) {
        if (logger != null) {
            logger.log(message, throwable);
        } else if (debugEnabled) {
            Log.d("AppLog", message, throwable);
        }

    }
    public static void logError(java.lang.Throwable param) {
        log("U SHALL NOT PASS!", param);
    }

    static {
        // The first digit of 10065 is '1', which is below '4', so sdkVersion becomes 10065.
        if (String.valueOf(10065).charAt(0) >= '4') {
            sdkVersion = 10009664;
        } else {
            sdkVersion = 10065;
        }
    }
}
