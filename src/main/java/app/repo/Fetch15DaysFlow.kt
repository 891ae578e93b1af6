/*
 * Sends a /day15 request whose only parameter is areaCode through the shared WeatherClient and
 * emits the response once; an exception thrown while sending reaches the caller.
 */
package app.repo

import app.http.HttpRequest
import app.http.HttpResponse
import app.weather.util.WeatherClient
import kotlinx.coroutines.flow.FlowCollector

class Fetch15DaysFlow(private val areaCode: String) {

    suspend fun collect(collector: FlowCollector<HttpResponse?>) {
        val client = WeatherClient.instance.value
        val request = HttpRequest("/day15")
        request.addParam("areaCode", areaCode, false)
        val response: HttpResponse = client.sendRequest(request)
        collector.emit(response)
    }

}
