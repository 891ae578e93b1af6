/*
 * Turns cached weather text into a result: when there is no text it requests weather, and
 * otherwise it parses the JSON and passes the response to onWeatherLoaded.
 */
package app.presenter.support

import android.text.TextUtils
import com.brivevel.calendar.weather.bean.HourlyAndDailyResponse
import com.brivevel.calendar.weather.presenter.WeatherPresenterImpl
import app.calendar.ads.JsonUtils
import kotlinx.coroutines.flow.FlowCollector
import location.LocationInfo

class WeatherTextCollector(val weatherPresenterImpl: WeatherPresenterImpl,val callback: LocationInfo) : FlowCollector<String?> {
    override suspend fun emit(text: String?) {
        // Null or empty text counts as a cache miss.
        if (TextUtils.isEmpty(text)) {
            WeatherPresenterImpl.fetchWeather(weatherPresenterImpl, callback)
        } else {
            // If the parse gives null, that null is still passed to onWeatherLoaded.
            val response = JsonUtils.fromJson(HourlyAndDailyResponse::class.java, text!!) as HourlyAndDailyResponse?
            WeatherPresenterImpl.onWeatherLoaded(weatherPresenterImpl, callback, response)
        }
    }
}
