/*
 * Turns a received list of notes into note-count marks on the home calendar. onNext groups the
 * notes by the day of remindDate and clears type-9 marks from days without notes. It then sets one
 * type-9 mark holding the count on each day that has notes and pushes the whole map to the
 * calendar view. Errors are ignored, and kind is not read.
 */
package homepresenter

import com.brivevel.calendar.home.presenter.MainPresenter
import com.brilavia.android.calendar.R
import com.haibin.calendarview.Calendar as CalendarDay
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import model.Note

/**
 * Kind 0: all notes from notes.db become the note-count dots (scheme type 9, the count as text)
 * on their days, added to the rest/make-up marks of the presenter's calendar map.
 */
class HomeDataObserver(val presenter: MainPresenter, val kind: Int) : Observer<Any> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: Any) {
        val counts = LinkedHashMap<String, Int>()
        val days = HashMap<String, CalendarDay>()
        // The item must be a List<Note>; anything else fails the cast.
        for (note in t as List<Note>) {
            val day = MainPresenter.toCalendar(note.remindDate)
            // For example, three notes on one day leave that day's key at 3, so its mark reads
            // "3".
            counts[day.toString()] = (counts[day.toString()] ?: 0) + 1
            days[day.toString()] = day
        }
        for ((key, day) in presenter.calendarMap) {
            // This removes stale counts, for example on a day whose last note was just deleted.
            if (key !in counts) day.schemes = day.schemes?.filter { it.type != 9 }?.toMutableList()
        }
        for ((key, count) in counts) {
            val dot = CalendarDay.SchemeItem(9, R.color.color_FF8000, count.toString())
            val existingDay = presenter.calendarMap[key]
            if (existingDay != null) {
                // Old type-9 marks are filtered out before the new one is added, so a day keeps
                // one count mark and its other marks.
                val schemes = existingDay.schemes?.filter { it.type != 9 }?.toMutableList() ?: mutableListOf()
                schemes.add(dot)
                existingDay.schemes = schemes
            } else {
                // days is filled in the same loop as counts, so every key in counts is present
                // here.
                val day = days[key]!!
                day.schemes = listOf(dot)
                presenter.calendarMap[key] = day
            }
        }
        presenter.homeFragment.calendarView?.setSchemeDate(presenter.calendarMap)
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
