package app.util;

/** The same dp/px and screen-width helpers as {@link app.calendar.ads.DensityUtil}, under this caller's name. */
public class ScreenUtils extends app.calendar.ads.DensityUtil {
}
