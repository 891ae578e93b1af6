// Stand-in for the stats SDK's event dispatcher; sends nothing.
package tracking

object StatsDispatcher {
    @JvmStatic
    fun dispatch(name: String, event: Any) {
    }
}
