/*
 * Builds a /gps-to-weather request from a LocationInfo's longitude and latitude, sends it through
 * the shared WeatherClient, and emits the response once; an exception thrown while sending reaches
 * the caller, not the collector.
 */
package app.repo

import app.http.HttpRequest
import app.http.HttpResponse
import location.LocationInfo
import app.weather.util.WeatherClient
import kotlinx.coroutines.flow.FlowCollector

class CoordinateForecastFlow(private val locationInfo: LocationInfo) {
    suspend fun collect(collector: FlowCollector<HttpResponse?>) {
        val client = WeatherClient.instance.value
        // from is "1" for an auto-located position and "3" otherwise; no other value is produced.
        val from: String = if (locationInfo.isAutoLocated) "1" else "3"
        val lng: String = locationInfo.location.longitude.toString()
        val lat: String = locationInfo.location.latitude.toString()
        val request: HttpRequest = HttpRequest("/gps-to-weather")
        request.addParam("from", from, true)
        request.addParam("lng", lng, true)
        request.addParam("lat", lat, true)
        request.addParam("needMoreDay", "1", false)
        request.addParam("needIndex", "1", false)
        request.addParam("needAlarm", "1", false)
        val response: HttpResponse = client.sendRequest(request)
        collector.emit(response)
    }
}
