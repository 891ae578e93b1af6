/*
 * Turns each solar-term record from an RxJava stream into the presenter's entry list, then asks
 * the presenter to refresh. The list is cleared first, so each emission replaces the previous
 * content. It then gets an optional intro card with solar and lunar dates, the content sections in
 * a fixed order, and a previous/next chooser. Errors and completion are ignored.
 */
package app.calendar.intro

import entity.SolarTermRecord
import app.calendar.ads.CalendarUtils
import app.calendar.ads.DateFormats
import app.calendar.intro.model.SolarTermCard
import app.calendar.intro.model.SolarTermChooserItem
import app.lunar.LunarMath
import com.brilavia.android.calendar.R
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Calendar
import java.util.Date

/** Observes day info and feeds the presenter cards, dates, and solar-term navigation. */
class DayInfoObserver(val presenter: IntroPresenter) : Observer<Any> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(t: Any) {
        // Any other emitted type throws ClassCastException here.
        val almanac = t as SolarTermRecord
        presenter.entries.clear()
        val times = almanac.time
        // A year of 0 or less falls back to the current calendar year.
        val year = presenter.year.let { if (it > 0) it else Calendar.getInstance().apply { time = Date() }.get(Calendar.YEAR) }
        // time holds ';'-separated dates. The first segment containing the year's digits is used,
        // for example the one with "2025" when the year is 2025. If none matches, the result is
        // empty and no date lines are shown.
        val solarDate = times.split(";").filter { it.contains(year.toString()) }.firstOrNull() ?: ""
        val intro = almanac.intro
        val name = almanac.name
        // The card needs both an intro and an action, which is why action!! below cannot fail.
        if (intro.isNotEmpty() && presenter.action != null) {
            val result = StringBuilder()
            val introHtml = intro.replace("\n", "<br />")
            val solarText = if (solarDate.isNotEmpty()) "阳历时间：" + solarDate else ""
            var lunarText = ""
            if (solarDate.isNotEmpty()) {
                // Any parse or lookup failure leaves lunarText empty, but the card is still added
                // with its solar text.
                try {
                    val date = CalendarUtils.dateFormat.parse(solarDate)
                    val format = DateFormats.dateFormat
                    val week = CalendarUtils.getWeekName(date).replace("周", "星期")
                    val calendar = CalendarUtils.toCalendar(date)
                    val year = calendar.get(Calendar.YEAR)
                    val month = calendar.get(Calendar.MONTH) + 1
                    val day = calendar.get(Calendar.DAY_OF_MONTH)
                    val lunar = LunarMath.solarToLunar(year, month, day)
                    val monthName = CalendarUtils.LUNAR_MONTHS[lunar[1] - 1] + "月"
                    val dayName = CalendarUtils.getLunarDayName(lunar[2])
                    val newYears = LunarMath.NEW_YEAR_DATES
                    // Picks the lunar-year entry by its offset from the first table year. The date
                    // is packed the same way the entries are compared, as year<<9 | month<<5 |
                    // day; 2024-02-04 gives 1036288+64+4 = 1036356. If that year's new-year entry
                    // is larger, the date falls before the lunar new year and the previous entry
                    // is used.
                    var index = year - newYears[0]
                    if (newYears[index] > (year shl 9 or (month shl 5) or day)) index--
                    val yearInfo = newYears[index]
                    // days elapsed since the lunar new year, walked month by month to find the current month's length
                    var remaining = LunarMath.toDayNumber(year, month, day) - LunarMath.toDayNumber(LunarMath.getBits(yearInfo, 12, 9), LunarMath.getBits(yearInfo, 4, 5), LunarMath.getBits(yearInfo, 5, 0)) + 1L
                    // Walks the months of that lunar year, each 30 days when its bit is set and 29
                    // otherwise, until the remaining day count fits. For example, 45 remaining
                    // minus a 30-day month leaves 15, which fits a following 29-day month, so
                    // monthDays ends at 29. Thirteen steps allow for a leap month.
                    val monthInfo = LunarMath.MONTH_INFO[index]
                    var monthDays = 0
                    for (k in 0 until 13) {
                        monthDays = if (LunarMath.getBits(monthInfo, 1, 12 - k) == 1) 30 else 29
                        if (remaining <= monthDays) break
                        remaining -= monthDays
                    }
                    // 大 marks a 30-day month and 小 a 29-day one, taken from the month found above.
                    lunarText = result.run {
                        append("农历日期：").append(lunar[0]).append('年').append(monthName)
                        append('（').append(if (monthDays == 30) "大" else "小").append('）')
                        append(dayName).append(' ').append(week)
                    }.toString()
                } catch (_: Exception) {}
            }
            presenter.entries.add(SolarTermCard(presenter.context.getString(R.string.solar_term, name), introHtml, solarText, lunarText, presenter.action!!))
        }
        // These sections always follow the intro card, in this order.
        presenter.addEntry(R.string.source_title, name, almanac.source)
        presenter.addEntry(R.string.atmosphere, name, almanac.weather)
        presenter.addEntry(R.string.custom, name, almanac.custom)
        presenter.addEntry(R.string.health_preserving, name, almanac.health)
        presenter.addEntry(R.string.farm, name, almanac.farm)
        presenter.addEntry(R.string.taboo, name, almanac.taboo)
        presenter.addEntry(R.string.proverb, name, almanac.proverb)
        presenter.addEntry(R.string.poetry, name, almanac.poetry)
        presenter.addEntry(R.string.blessing, name, almanac.blessing)
        presenter.adapter?.javaClass
        val terms = DateFormats.TERM
        val prevIndex = terms.indexOf(name)
        // Neighbours wrap around the term list: the first term's previous term is the last one,
        // and the last term's next term is the first one. A name not in the list gives empty
        // strings and no chooser.
        val previous = when { prevIndex < 0 -> ""; prevIndex == 0 -> terms[terms.size-1]; else -> terms[prevIndex-1] }
        val nextIndex = terms.indexOf(name)
        val next = when { nextIndex < 0 -> ""; nextIndex == terms.size-1 -> terms[0]; else -> terms[nextIndex+1] }
        if (previous.isNotEmpty() && next.isNotEmpty()) presenter.entries.add(SolarTermChooserItem(previous, next))
        // Called only after the whole list is rebuilt.
        presenter.refresh()
    }
    override fun onError(e: Throwable) {}
    override fun onComplete() {}
}
