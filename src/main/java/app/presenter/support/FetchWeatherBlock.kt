/*
 * Loads weather for a location in one of two ways, chosen by useFlow. With the flow, cached
 * weather text is read and DailyWeatherCacheErrorHandler handles failures, and
 * WeatherTextCollector then parses the text or falls back to a fetch. Without it, fetchWeather
 * runs at once.
 */
package app.presenter.support

import com.brivevel.calendar.weather.presenter.WeatherPresenterImpl
import app.repo.DailyWeatherCacheErrorHandler
import app.repo.DailyWeatherCacheFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import location.LocationInfo

class FetchWeatherBlock(val useFlow: Boolean, val weatherPresenterImpl: WeatherPresenterImpl, val callback: LocationInfo) {
    suspend fun invokeSuspend(coroutineScope: CoroutineScope) {
        if (useFlow) {
            // read the cached weather text on the dispatcher, request it when empty
            val repository = weatherPresenterImpl.repository
            // flowOn moves only the upstream source and catch onto Dispatchers.IO, while the
            // collector keeps running in the caller's context.
            flow { DailyWeatherCacheFlow(repository).collect(this) }.catch { DailyWeatherCacheErrorHandler(this).handle(it) }
                .flowOn(Dispatchers.IO)
                .collect(WeatherTextCollector(weatherPresenterImpl, callback))
        } else {
            WeatherPresenterImpl.fetchWeather(weatherPresenterImpl, callback)
        }
    }
}
