package app.presenter.support

import app.http.HttpResponse
import com.brivevel.calendar.weather.bean.HourlyAndDailyResponse
import com.brivevel.calendar.weather.presenter.WeatherPresenterImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import location.LocationInfo

/**
 * For a place known only by its position: the /gps-to-weather answer names the area (cityInfo
 * areaCode), whose 24-hour and 15-day forecasts are then fetched with that realtime answer.
 */
class LocationLoader(val presenter: WeatherPresenterImpl, val info: LocationInfo) {
    fun invoke(result: HttpResponse?): Flow<HourlyAndDailyResponse?> {
        val realtime = ForecastMapper.parseRealtime(result)
        val code = realtime?.cityInfo?.areaCode
        if (realtime == null || code.isNullOrEmpty()) return flowOf(null)
        return presenter.createWeatherSource(code, realtime)
    }
}
