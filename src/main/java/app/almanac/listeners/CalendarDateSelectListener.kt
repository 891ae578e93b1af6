/*
 * Responds to a day being picked in the calendar view by asking the home presenter, if present, to
 * load schemes for it. It then rewrites the shared create time so that its year, month and day
 * match the selection while its time of day is kept. Finally it posts a DatedFlag carrying the new
 * date.
 */
package app.almanac.listeners

import com.haibin.calendarview.CalendarView
import com.brivevel.calendar.home.view.HomeFragment
import com.haibin.calendarview.Calendar as CalendarDay
import java.util.Calendar
import app.common.AppConfig
import org.greenrobot.eventbus.EventBus
import app.web.DatedFlag

class CalendarDateSelectListener(private val fragment: HomeFragment) : CalendarView.OnCalendarSelectListener {

    override fun onCalendarOutOfRange(calendar: CalendarDay) {}

    override fun onCalendarSelect(calendar: CalendarDay) {
        val presenter = fragment.presenter
        presenter?.loadSchemes(calendar)
        val currentTime = Calendar.getInstance()
        val config = AppConfig.AppContextHolder.instance
        // Throws if no create time has been set, because of the non-null assertion.
        currentTime.time = config.getCreateTime()!!
        currentTime.set(Calendar.YEAR, calendar.year)
        // The selected month is 1-based here, so 3 becomes 2, which java.util.Calendar reads as
        // March.
        currentTime.set(Calendar.MONTH, calendar.month - 1)
        currentTime.set(Calendar.DAY_OF_MONTH, calendar.day)
        config.createTime = currentTime.time
        EventBus.getDefault().post(DatedFlag(currentTime.time, true))
    }

}
