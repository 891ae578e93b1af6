package app.presenter.support

import app.calendar.ads.JsonUtils
import app.http.HttpResponse
import com.brivevel.calendar.weather.bean.HourlyAndDailyResponse
import com.brivevel.calendar.weather.bean.RealtimeResponse
import com.brivevel.calendar.weather.bean.WeatherResponse
import com.google.gson.reflect.TypeToken

/**
 * Joins the /gps-to-weather answer to the area forecast: the realtime body (ret_code 0) becomes
 * the forecast's realtimeResponse. Without a forecast the realtime answer alone is kept, so its
 * f1..f7 still fill the days.
 */
class ForecastMapper {
    fun invoke(realtimeResult: HttpResponse?, forecast: HourlyAndDailyResponse?): HourlyAndDailyResponse? {
        val realtime = parseRealtime(realtimeResult) ?: return forecast
        return (forecast ?: HourlyAndDailyResponse()).also { it.realtimeResponse = realtime }
    }

    companion object {
        fun parseRealtime(result: HttpResponse?): RealtimeResponse? {
            if (result == null || result.statusCode != 200 || result.body == null) return null
            val type = object : TypeToken<WeatherResponse<RealtimeResponse>>() {}.type
            val response: WeatherResponse<RealtimeResponse>? = JsonUtils.fromJsonType(String(result.body, Charsets.UTF_8), type)
            return response?.resBody?.takeIf { it.retCode == 0 }
        }
    }
}
