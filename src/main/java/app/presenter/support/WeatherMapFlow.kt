/*
 * Wraps a response flow so that every item goes through WeatherMapCollector, which fills the day
 * list and caches the response, before it reaches the caller's collector.
 */
package app.presenter.support

import com.brivevel.calendar.weather.bean.HourlyAndDailyResponse
import com.brivevel.calendar.weather.presenter.WeatherPresenterImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WeatherMapFlow(val source : Flow<HourlyAndDailyResponse>, val weatherPresenterImpl: WeatherPresenterImpl) : Flow<HourlyAndDailyResponse>{
    override suspend fun collect(collector: FlowCollector<HourlyAndDailyResponse>) {
        source.collect(WeatherMapCollector(collector,weatherPresenterImpl))
    }
}
