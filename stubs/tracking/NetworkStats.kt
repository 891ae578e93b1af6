// Stand-in for the stats SDK's network statistics; records nothing remote.
package tracking

import java.net.URL

object NetworkStats {
    @JvmStatic
    fun record(stats: Any?, url: URL?, start: Long, code: Int, message: String?) {
    }
}
