package app.presenter.support

import com.brivevel.calendar.weather.bean.HourlyAndDailyResponse
import com.brivevel.calendar.weather.bean.RealtimeResponse
import com.brivevel.calendar.weather.bean.WeatherResponse
import app.calendar.ads.JsonUtils

class FetchHourlyWeatherBlock(val realtime: RealtimeResponse) {
    var firstResult: a0.c? = null
    var secondResult: a0.c? = null

    /**
     * Works on a fresh instance that holds both results, so this instance's fields stay untouched.
     */
    fun invoke(first: a0.c?, second: a0.c?): Any? {
        val block = FetchHourlyWeatherBlock(realtime)
        block.firstResult = first
        block.secondResult = second
        return block.invokeSuspend()
    }

    fun invokeSuspend(): Any? {
        val first = firstResult
        val second = secondResult
        var result: WeatherResponse<HourlyAndDailyResponse>? = null
        var hourlyAndDailyResponse : HourlyAndDailyResponse? = null
        // A result is parsed only when its c equals 200, and its body is used only when retCode is
        // 0.
        if (first!=null && first.c == 200) {
            val firstString = String(first.a, x.a_2.a)
            val firstType = object : g5.a_2<WeatherResponse<HourlyAndDailyResponse>>() {}.type
            result = JsonUtils.fromJsonType(firstString, firstType)
            if (result?.resBody != null && result.resBody.retCode == 0) {
                hourlyAndDailyResponse = result.resBody
            }
        }

        if (second!=null && second.c == 200) {
            val secondString = String(second.a, x.a_2.a)
            val secondType = object : g5.a_2<WeatherResponse<HourlyAndDailyResponse>>() {}.type
            result = JsonUtils.fromJsonType(secondString, secondType)
            if (result?.resBody != null && result.resBody.retCode == 0) {
                // take the second response, or only its daily list
                if (hourlyAndDailyResponse == null) {
                    hourlyAndDailyResponse = result.resBody
                } else {
                    // When both are usable, the first response is kept and only its dayList is
                    // replaced by the second's.
                    hourlyAndDailyResponse.dayList = result.resBody.dayList
                }
            }
        }

        // Returns null when neither result yields a body; otherwise realtime is attached.
        hourlyAndDailyResponse?.realtimeResponse = realtime
        return hourlyAndDailyResponse
    }
}
