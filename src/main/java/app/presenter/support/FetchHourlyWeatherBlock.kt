/*
 * Merges two weather HTTP responses into one HourlyAndDailyResponse. Each response is used only if
 * its status is 200 and its parsed body has retCode 0. The first usable body is taken whole, and
 * when both are usable the second one adds only its day list. The realtime data given to the
 * constructor is attached to the result. If neither response is usable, the result is null.
 */
package app.presenter.support

import com.brivevel.calendar.weather.bean.HourlyAndDailyResponse
import com.brivevel.calendar.weather.bean.RealtimeResponse
import com.brivevel.calendar.weather.bean.WeatherResponse
import app.calendar.ads.JsonUtils
import app.http.HttpResponse
import com.google.gson.reflect.TypeToken

class FetchHourlyWeatherBlock(val realtime: RealtimeResponse?) {
    var firstResult: HttpResponse? = null
    var secondResult: HttpResponse? = null

    /**
     * Works on a new block, so this instance's firstResult and secondResult stay as they were.
     */
    fun invoke(first: HttpResponse?, second: HttpResponse?): HourlyAndDailyResponse? {
        val block = FetchHourlyWeatherBlock(realtime)
        block.firstResult = first
        block.secondResult = second
        return block.invokeSuspend()
    }

    fun invokeSuspend(): HourlyAndDailyResponse? {
        val first = firstResult
        val second = secondResult
        var result: WeatherResponse<HourlyAndDailyResponse>? = null
        var hourlyAndDailyResponse : HourlyAndDailyResponse? = null
        // A null response or a status other than 200 is skipped without parsing; for example, a
        // 500 status leaves the second response as the only source.
        if (first!=null && first.statusCode == 200) {
            val firstString = String(first.body, Charsets.UTF_8)
            val firstType = object : TypeToken<WeatherResponse<HourlyAndDailyResponse>>() {}.type
            result = JsonUtils.fromJsonType(firstString, firstType)
            if (result?.resBody != null && result.resBody.retCode == 0) {
                hourlyAndDailyResponse = result.resBody
            }
        }

        if (second!=null && second.statusCode == 200) {
            val secondString = String(second.body, Charsets.UTF_8)
            val secondType = object : TypeToken<WeatherResponse<HourlyAndDailyResponse>>() {}.type
            result = JsonUtils.fromJsonType(secondString, secondType)
            if (result?.resBody != null && result.resBody.retCode == 0) {
                // take the second response, or only its daily list
                if (hourlyAndDailyResponse == null) {
                    hourlyAndDailyResponse = result.resBody
                } else {
                    // With both responses usable, the hourly data comes from the first and the day
                    // list from the second, even if the second's list is null.
                    hourlyAndDailyResponse.dayList = result.resBody.dayList
                }
            }
        }

        // Applied only to a non-null result; when nothing was usable, the realtime data is
        // dropped.
        hourlyAndDailyResponse?.realtimeResponse = realtime
        return hourlyAndDailyResponse
    }
}
