package app.presenter.support

import com.brivevel.calendar.weather.presenter.WeatherPresenterImpl
import app.ads.support.AdUtils
import kotlinx.coroutines.CoroutineScope
import location.LocationInfo
import repository.CachedWeatherBlock
import repository.CachedWeatherHandler

/**
 * On either path the presenter ends up with callback, either with a result or through a request.
 */
class FetchWeatherBlock(val useFlow: Boolean, val weatherPresenterImpl: WeatherPresenterImpl, val callback: LocationInfo) {
    suspend fun invokeSuspend(coroutineScope: CoroutineScope) {
        // Without useFlow the cache is skipped and the weather is requested at once.
        if (useFlow) {
            // read the cached weather text on the dispatcher, request it when empty
            val repository = weatherPresenterImpl.repository
            AdUtils.flowOnDispatcher(
                j9.g_2(j9.s_2(CachedWeatherBlock(repository, null)), CachedWeatherHandler(3, null)),
                g9.m0_2.b
            ).collect(WeatherTextCollector(weatherPresenterImpl, callback))
        } else {
            weatherPresenterImpl.doRequestWeather(callback)
        }
    }
}
