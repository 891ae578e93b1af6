/*
 * Maps each solar term's name to the resources its screens show. The image and both colours are
 * resource ids from R, not ARGB values, so a caller resolves them through Resources.
 */
package solarterm

import com.brilavia.android.calendar.R

/**
 * A solar term's header picture and its two colours. The table of the 24 terms was built in the
 * constructor of ads.VideoAdListener (a merged crash-SDK class that stays out of the build).
 */
class SolarTermStyle(val image: Int, val color: Int, val secondColor: Int) {

    companion object {
        // Solar term name -> image and colours. Most entries pass the same colour twice; greater
        // heat, beginning of autumn, frost's descent, beginning of winter, lesser and greater snow
        // have two different colours.
        @JvmField
        val styles: Map<String, SolarTermStyle> = mapOf(
            "\u7acb\u6625" to SolarTermStyle(R.drawable.beginning_of_spring, R.color.color_629AAF, R.color.color_629AAF),
            "\u96e8\u6c34" to SolarTermStyle(R.drawable.rain_water, R.color.color_0E5614, R.color.color_0E5614),
            "\u60ca\u86f0" to SolarTermStyle(R.drawable.awakening_of_insects, R.color.color_F4D52E, R.color.color_F4D52E),
            "\u6625\u5206" to SolarTermStyle(R.drawable.spring_equinox, R.color.color_B3CFED, R.color.color_B3CFED),
            "\u6e05\u660e" to SolarTermStyle(R.drawable.pure_brightness, R.color.color_5CA285, R.color.color_5CA285),
            "\u8c37\u96e8" to SolarTermStyle(R.drawable.grain_rain, R.color.color_96A961, R.color.color_96A961),
            "\u7acb\u590f" to SolarTermStyle(R.drawable.beginning_of_summer, R.color.color_6FBFFB, R.color.color_6FBFFB),
            "\u5c0f\u6ee1" to SolarTermStyle(R.drawable.lesser_fullness_of_grain, R.color.color_3787C7, R.color.color_3787C7),
            "\u8292\u79cd" to SolarTermStyle(R.drawable.grain_in_beard, R.color.color_A09200, R.color.color_A09200),
            "\u590f\u81f3" to SolarTermStyle(R.drawable.summer_solstice, R.color.color_FCABAA, R.color.color_FCABAA),
            "\u5c0f\u6691" to SolarTermStyle(R.drawable.lesser_heat, R.color.color_F9CB04, R.color.color_F9CB04),
            "\u5927\u6691" to SolarTermStyle(R.drawable.greater_heat, R.color.color_DFDBD2, R.color.color_719BCC),
            "\u7acb\u79cb" to SolarTermStyle(R.drawable.beginning_of_autumn, R.color.color_DBE0E3, R.color.color_C31B14),
            "\u5904\u6691" to SolarTermStyle(R.drawable.end_of_heat, R.color.color_0174C1, R.color.color_0174C1),
            "\u767d\u9732" to SolarTermStyle(R.drawable.white_dew, R.color.color_3B639E, R.color.color_3B639E),
            "\u79cb\u5206" to SolarTermStyle(R.drawable.autumn_equinox, R.color.color_E8BC60, R.color.color_E8BC60),
            "\u5bd2\u9732" to SolarTermStyle(R.drawable.cold_dew, R.color.color_879776, R.color.color_879776),
            "\u971c\u964d" to SolarTermStyle(R.drawable.frosts_descent, R.color.color_DBE7E9, R.color.color_D14438),
            "\u7acb\u51ac" to SolarTermStyle(R.drawable.beginning_of_winter, R.color.color_E1E0DD, R.color.color_F3374B),
            "\u5c0f\u96ea" to SolarTermStyle(R.drawable.lesser_snow, R.color.color_D3DDFD, R.color.color_985945),
            "\u5927\u96ea" to SolarTermStyle(R.drawable.greater_snow, R.color.color_E6E6E7, R.color.color_225B16),
            "\u51ac\u81f3" to SolarTermStyle(R.drawable.winter_solstice, R.color.color_A9B0C9, R.color.color_A9B0C9),
            "\u5c0f\u5bd2" to SolarTermStyle(R.drawable.lesser_cold, R.color.color_914133, R.color.color_914133),
            "\u5927\u5bd2" to SolarTermStyle(R.drawable.greater_cold, R.color.color_E8B1B1, R.color.color_E8B1B1),
        )
    }
}
