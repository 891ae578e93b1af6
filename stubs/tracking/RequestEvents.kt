// Stand-in for the stats SDK's request begin and end events.
package tracking

import java.net.HttpURLConnection
import org.json.JSONObject

class RequestStartEvent(val request: HttpRequest, val connection: HttpURLConnection?, val requestId: String, val url: String?, val body: JSONObject?, val method: Byte, val time: Long)

class RequestEndEvent(val request: HttpRequest, val requestId: String, val code: Int, val body: ByteArray?, val message: String?, val time: Long, val connection: HttpURLConnection?)
