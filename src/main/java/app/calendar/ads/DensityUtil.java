/*
 * Converts between dp and pixels with the display density of the given context, or of the system
 * resources when the context is null. Every dp-to-pixel alias goes through dpToPx, and every
 * reverse alias goes through px2dp.
 */
package app.calendar.ads;

import android.content.Context;
import android.content.res.Resources;

/** dp/px conversion and the screen width. */
public class DensityUtil {
    /** Remembered screen width in dp (0 until a caller sets it). */
    public static int screenWidthDp;

    private static float density(Context context) {
        return (context != null ? context.getResources() : Resources.getSystem()).getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. For example, 10
        // dp at density 2.75 is 27.5, and adding 0.5 truncates to 28.
        return (int) (dp * density(context) + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPxInt(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static float px2dp(Context context, float px) {
        return px / density(context);
    }

    public static float px2dp(Context context, int px) {
        return px2dp(context, (float) px);
    }

    public static float px2dip(Context context, float px) {
        return px2dp(context, px);
    }

    public static int getScreenWidth(Context context) {
        // Returns pixels, not dp, with the same null-context fallback as density.
        return (context != null ? context.getResources() : Resources.getSystem()).getDisplayMetrics().widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }
}
