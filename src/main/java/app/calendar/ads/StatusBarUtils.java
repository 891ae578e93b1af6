/*
 * Caches the status bar height and a detected device type in static fields, then uses that type to
 * choose how the status bar icons switch between light and dark. Detection first tries a
 * reflective method lookup on Build, then falls back to reading build.prop under the system root.
 * setStatusBarDarkMode is the entry point. It sends TYPE_MEIZU to the reflective LayoutParams path
 * and every other type to the decor-view visibility path. It paints the bar white only when dark
 * mode was applied.
 */
package app.calendar.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.brivevel.calendar.base.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Properties;

public final class StatusBarUtils {
    /**
     * Holds the cached pixel height; any value of zero or less means it hasn't been read yet.
     */
    public static int statusBarHeight = Integer.MIN_VALUE;
    private static final int TYPE_NORMAL = 0x00000001;
    private static final int TYPE_MIUI = 0x00000002;
    private static final int TYPE_MEIZU = 0x00000003;
    /**
     * Integer.MIN_VALUE means detection hasn't run; once a TYPE_ constant is stored, it is never
     * rechecked.
     */
    public static int statusBarType = Integer.MIN_VALUE;

    public static int getStatusBarHeight(Context context) {
        // A result of zero or less doesn't count as cached, so a device reporting 0 re-queries
        // resources on every call.
        if (statusBarHeight <= 0) {
            int i = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = context.getResources().getDimensionPixelSize(i);
        }
        return statusBarHeight;
    }

    public static int getStatusBarType() {
        if (statusBarType == Integer.MIN_VALUE) {
            try {
                // getMethod throws NoSuchMethodException instead of returning null, so the empty
                // catch is what moves detection on to the properties file.
                if (Build.class.getMethod("hasSmartBar") != null) {
                    statusBarType = TYPE_MEIZU;
                    return statusBarType;
                }
            } catch (Exception e) {
            }

            try {
                Properties properties = new Properties();
                FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(),
                        "build.prop"));
                try {
                    properties.load(in);
                } finally {
                    in.close();
                }
                // Any one of the three keys being present is enough for TYPE_MIUI.
                if (properties.getProperty("ro.miui.ui.version.code", null) != null
                        || properties.getProperty("ro.miui.ui.version.name", null) != null
                        || properties.getProperty("ro.miui.internal.storage", null) != null) {
                    statusBarType = TYPE_MIUI;
                } else {
                    statusBarType = TYPE_NORMAL;
                }
            } catch (IOException e) {
                statusBarType = TYPE_NORMAL;
            }
        }
        return statusBarType;
    }

    public static void setMiuiStatusBarDark(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        int oldVisibility = window.getDecorView().getSystemUiVisibility();
        int newVisibility;
        // The 0x80000000 bit is always set; only the light-status-bar flag follows "dark".
        if (dark) {
            // Starting from a visibility of 0, dark gives 0x80002000 and light gives 0x80000000,
            // because SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is 0x2000.
            newVisibility = oldVisibility | 0x80000000 | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            newVisibility = (oldVisibility | 0x80000000) & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(newVisibility);
    }

    public static boolean setMeizuStatusBarDark(Activity activity, boolean dark) {
        boolean result = false;
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class
                    .getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The flag bit is read from a static field, hence getInt(null), while the flags word
            // comes from this window's own attributes.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // The edited flags take effect only once written back through setAttributes; any
            // reflection failure returns false instead.
            activity.getWindow().setAttributes(lp);
            result = true;
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    public static void setStatusBarDarkMode(boolean darkmode, BaseActivity activity) {
        try {
            int type = getStatusBarType();
            boolean isFeatureTypeAvailable = false;
            switch (type) {
                case TYPE_MEIZU:
                    isFeatureTypeAvailable = setMeizuStatusBarDark(activity, darkmode);
                    break;
                case TYPE_MIUI:
                case TYPE_NORMAL:
                // TYPE_MIUI, TYPE_NORMAL and any unexpected value all take the visibility path,
                // which is counted as success because it reports no failure.
                default:
                    setMiuiStatusBarDark(activity, darkmode);
                    isFeatureTypeAvailable = true;
                    break;
            }

            // Light mode leaves the bar color unchanged, and any error in this method is
            // swallowed.
            if (darkmode && isFeatureTypeAvailable) {
                activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, android.R.color.white));
            }
        } catch (Throwable ignored) {
        }
    }
}
