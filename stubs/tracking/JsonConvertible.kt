// Stand-in for the stats SDK's JSON form of an event.
package tracking

import org.json.JSONObject

interface JsonConvertible {
    fun toJson(): JSONObject = JSONObject()
}
