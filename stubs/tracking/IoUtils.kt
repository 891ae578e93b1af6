// Stand-in for the stats SDK's stream helpers and default metric keys.
package tracking

import java.io.Closeable

object IoUtils {
    @JvmField
    val defaultMetricKeys: List<String> = listOf("metrics_category", "metrics_name")

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (_: Exception) {
        }
    }
}
