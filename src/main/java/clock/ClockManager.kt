package clock

import java.util.Date

/** The app's clock: the date a page shows when it is given none. */
class ClockManager {

    fun getCurrentDate(): Date = Date()

    object Holder {
        @JvmField
        val INSTANCE = ClockManager()
    }
}
