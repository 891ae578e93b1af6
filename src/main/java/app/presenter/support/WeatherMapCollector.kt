/*
 * Sits between a weather flow and its collector. It fills in a missing day list from the realtime
 * daily entries, stores the response as JSON in the cache, and then forwards the same value
 * downstream. It works on the object it receives in place, so the collector sees the filled list.
 */
package app.presenter.support

import cache.CacheConfig as CacheManager
import com.brivevel.calendar.weather.bean.DailyWeather
import com.brivevel.calendar.weather.bean.HourlyAndDailyResponse
import com.brivevel.calendar.weather.presenter.WeatherPresenterImpl
import app.calendar.ads.JsonUtils
import kotlinx.coroutines.flow.FlowCollector

class WeatherMapCollector<T>(val downstream : FlowCollector<T>, val weatherPresenterImpl: WeatherPresenterImpl) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast expects T to be HourlyAndDailyResponse; any other non-null type fails here with
        // ClassCastException.
        val hourlyAndDailyResponse = value as HourlyAndDailyResponse?
        if (hourlyAndDailyResponse != null) {
            // Only used when the day list is null or empty and realtime data is present; an
            // existing day list is never replaced.
            if ((hourlyAndDailyResponse.dayList==null || hourlyAndDailyResponse.dayList.isEmpty()) && hourlyAndDailyResponse.realtimeResponse != null) {
                // build the day list from the realtime response's daily entries
                val dailyWeatherList = mutableListOf<DailyWeather>()

                // Days are added in order from first to seventh and null days are skipped, so with
                // only first, second and fourth present the list holds three entries.
                if (hourlyAndDailyResponse.realtimeResponse!!.first != null) {
                    dailyWeatherList.add(hourlyAndDailyResponse.realtimeResponse!!.first!!)
                }
                if (hourlyAndDailyResponse.realtimeResponse!!.second != null) {
                    dailyWeatherList.add(hourlyAndDailyResponse.realtimeResponse!!.second!!)
                }
                if (hourlyAndDailyResponse.realtimeResponse!!.third != null) {
                    dailyWeatherList.add(hourlyAndDailyResponse.realtimeResponse!!.third!!)
                }
                if (hourlyAndDailyResponse.realtimeResponse!!.fourth != null) {
                    dailyWeatherList.add(hourlyAndDailyResponse.realtimeResponse!!.fourth!!)
                }
                if (hourlyAndDailyResponse.realtimeResponse!!.fifth != null) {
                    dailyWeatherList.add(hourlyAndDailyResponse.realtimeResponse!!.fifth!!)
                }
                if (hourlyAndDailyResponse.realtimeResponse!!.sixth != null) {
                    dailyWeatherList.add(hourlyAndDailyResponse.realtimeResponse!!.sixth!!)
                }
                if (hourlyAndDailyResponse.realtimeResponse!!.seventh != null) {
                    dailyWeatherList.add(hourlyAndDailyResponse.realtimeResponse!!.seventh!!)
                }
                hourlyAndDailyResponse.dayList = dailyWeatherList
            }

            // cache the response as JSON for one day
            val json = JsonUtils.toJson(hourlyAndDailyResponse)
            // An empty JSON string is not stored.
            val cacheValue = if (json.length > 0) json else null
            if (cacheValue != null) {
                CacheManager.initialized
                CacheManager.CacheManagerHolder.cacheManager.cache.put(86400000L, "multi_weather_of_", cacheValue)
            }
        }

        // Forwarded after caching even when the value is null, so null passes through with no list
        // building and no caching.
        downstream.emit(value)
    }
}
