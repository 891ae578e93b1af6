/*
 * Turns raw weather values into display text and drawable resource IDs. Air quality numbers map to
 * Chinese grade labels, and two-digit weather codes map to icons. Min/max temperatures and
 * day/night descriptions are joined into short strings. Weather codes resolve either straight to a
 * drawable or through getWeatherIcon's named keys, so both tables share one set of icons and the
 * same clear_day fallback. Two shared date formatters give compact timestamps made only of digits.
 */
package app.weather.util

import com.brilavia.android.calendar.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 天气格式化工具类
 * 提供天气代码转换、温度格式化等通用功能
 */
object WeatherFormatter {

    /**
     * 空气质量等级描述
     */
    fun getAirQualityLabel(air: Int): String {
        // Ranges are inclusive and contiguous, so 50 gives 优 and 51 gives 良. Anything above 300,
        // and also any negative value, falls to the else branch and reads as 严重污染.
        return when (air) {
            in 0..50 -> "优"
            in 51..100 -> "良"
            in 101..150 -> "轻度污染"
            in 151..200 -> "中度污染"
            in 201..300 -> "重度污染"
            else -> "严重污染"
        }
    }

    /**
     * 根据天气代码获取指定时段的天气图标资源ID
     * @param describe 天气代码描述
     * @param isNight 是否为夜间
     * @return 对应的图标资源ID
     */
    fun getWeatherIconForCode(describe: String, isNight: Boolean): Int {
        // Matching is on the exact string, so "3" does not match "03". Only codes 00, 01, 03 and
        // 13 depend on isNight, and several codes share an icon (07, 32 and 301 all give
        // light_rain). Any unlisted code yields clear_day.
        return when (describe) {
            "00" -> getWeatherIcon(if (isNight) "CLEAR_NIGHT" else "CLEAR_DAY")
            "01" -> getWeatherIcon(if (isNight) "PARTLY_CLOUDY_NIGHT" else "PARTLY_CLOUDY_DAY")
            "02" -> getWeatherIcon("CLOUDY")
            "03" -> if (isNight) R.drawable.night_shower else R.drawable.showers
            "04" -> R.drawable.thundershower
            "05" -> R.drawable.thundershower_with_hail
            "06" -> R.drawable.sleet
            "07" -> getWeatherIcon("LIGHT_RAIN")
            "08" -> getWeatherIcon("MODERATE_RAIN")
            "09" -> getWeatherIcon("HEAVY_RAIN")
            "10" -> getWeatherIcon("STORM_RAIN")
            "11" -> R.drawable.heavy_rainstorm
            "12" -> R.drawable.extraordinary_rainstorm
            "13" -> if (isNight) R.drawable.night_snow_shower else R.drawable.snow_shower
            "14" -> getWeatherIcon("LIGHT_SNOW")
            "15" -> getWeatherIcon("MODERATE_SNOW")
            "16" -> getWeatherIcon("HEAVY_SNOW")
            "17" -> getWeatherIcon("STORM_SNOW")
            "18" -> getWeatherIcon("FOG")
            "19" -> R.drawable.freezing_rain
            "20" -> R.drawable.sandstorm
            "21" -> getWeatherIcon("MODERATE_RAIN")
            "22" -> getWeatherIcon("HEAVY_RAIN")
            "23" -> getWeatherIcon("STORM_RAIN")
            "24" -> R.drawable.heavy_rainstorm
            "25" -> R.drawable.extraordinary_rainstorm
            "26" -> getWeatherIcon("MODERATE_SNOW")
            "27" -> getWeatherIcon("HEAVY_SNOW")
            "28" -> getWeatherIcon("STORM_SNOW")
            "29" -> getWeatherIcon("DUST")
            "30" -> R.drawable.blowing_sand
            "31" -> R.drawable.heavy_sandstorm
            "32" -> getWeatherIcon("LIGHT_RAIN")
            "33" -> getWeatherIcon("LIGHT_SNOW")
            "301" -> getWeatherIcon("LIGHT_RAIN")
            "302" -> getWeatherIcon("LIGHT_SNOW")
            "53" -> R.drawable.haze
            else -> R.drawable.clear_day
        }
    }

    /**
     * 根据统一天气类型的 key 获取天气图标资源ID
     */
    fun getWeatherIcon(describe: String): Int {
        // An unknown key returns clear_day, which cannot be told apart from a real CLEAR_DAY
        // result.
        return when (describe) {
            "CLEAR_DAY" -> R.drawable.clear_day
            "CLEAR_NIGHT" -> R.drawable.clear_night
            "PARTLY_CLOUDY_DAY" -> R.drawable.cloudy_day
            "PARTLY_CLOUDY_NIGHT" -> R.drawable.cloudy_night
            "CLOUDY" -> R.drawable.overcast
            "FOG" -> R.drawable.fog
            "DUST" -> R.drawable.dust
            "LIGHT_RAIN" -> R.drawable.light_rain
            "MODERATE_RAIN" -> R.drawable.moderate_rain
            "HEAVY_RAIN" -> R.drawable.downpour
            "STORM_RAIN" -> R.drawable.rainstorm
            "LIGHT_SNOW" -> R.drawable.light_snow
            "MODERATE_SNOW" -> R.drawable.moderate_snow
            "HEAVY_SNOW" -> R.drawable.heavy_snow
            "STORM_SNOW" -> R.drawable.snowstorm
            "LIGHT_HAZE" -> R.drawable.light_haze
            "MODERATE_HAZE" -> R.drawable.moderate_haze
            "HEAVY_HAZE" -> R.drawable.heavy_haze
            "WIND" -> R.drawable.gale
            "SAND" -> R.drawable.sand
            else -> R.drawable.clear_day
        }
    }

    /**
     * 格式化温度范围
     * 例如: 15° 或 5°~10°
     */
    fun formatTemperatureRange(temMin: Int, temMax: Int): String {
        return when {
            temMin == temMax -> "${temMin}°"
            // Swapped arguments are reordered, so (10, 5) and (5, 10) both give 5°~10°.
            temMin > temMax -> "${temMax}°~${temMin}°"
            else -> "${temMin}°~${temMax}°"
        }
    }

    fun formatWeatherTransition(weatherDay: String, weatherNight: String): String {
        // Equal descriptions collapse to one, so (晴, 晴) gives 晴, while differing ones become
        // day转night, so (晴, 多云) gives 晴转多云.
        return if (weatherDay == weatherNight) {
            weatherDay
        } else {
            "${weatherDay}转$weatherNight"
        }
    }

    // 日期时间格式化器
    val dateTimeFormat = SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA)
    /**
     * SimpleDateFormat holds mutable parsing state, and these single instances are shared by every
     * caller of the object. dateTimeFormat reads and writes twelve digits down to the minute, and
     * dateFormat uses eight digits for the day.
     */
    val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.CHINA)

}
