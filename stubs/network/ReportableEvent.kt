// Stand-in for the stats SDK's reportable event (an event with a category, a type and error fields).
package network

import org.json.JSONObject

interface ReportableEvent {
    val eventType: String
    val categoryCode: Int
    val category: String
    val metricKeys: List<String>
    fun fillErrorParams(params: JSONObject)
    fun getRequiredKeys(): List<String>
    fun getVersion(): Any
}
