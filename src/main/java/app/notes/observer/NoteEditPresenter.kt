/*
 * Holds the note editor's state: the selected and picked dates, the current and saved content, and
 * the saving flag. It sets the fragment's save and trash controls from that state. The observers
 * in this package clear saving when a save finishes.
 */
package app.notes.observer

import adapter.ErrorReport
import app.calendar.ads.CalendarUtils
import app.calendar.ads.DateFormats
import com.brivevel.calendar.notes.view.TakeNotesFragment
import java.util.Date

class NoteEditPresenter(val view: TakeNotesFragment) {
        var selectedDate: Date = DateFormats.getToday()
        var pickedDate: Date? = null
        var content = ""
        var saving = false
        val editor = ErrorReport()
        var savedContent = ""
        var savedId = Long.MIN_VALUE
        fun setDate(date: Date) {
            selectedDate = date
            val label = CalendarUtils.ymdFormat.format(date)
            view.setDateText(label)
            refreshButtons(false)
        }
        fun refreshButtons(full: Boolean) {
            val pickedDate = this.pickedDate
            // When a saved note exists, trash shows only if both the day and the content match the
            // saved ones, and save is enabled exactly when trash is hidden. For example, editing
            // the text on the same day hides trash and enables save.
            if (savedContent.isNotEmpty() && pickedDate != null && content.isNotEmpty()) {
                val sameDay = CalendarUtils.isSameDay(selectedDate, pickedDate)
                val sameContent = content == savedContent
                view.setTrashVisible(sameDay && sameContent)
                view.setSaveEnabled(!sameDay || !sameContent)
                return
            }
            // Otherwise the buttons change only when full is true. setDate passes false, so on an
            // unsaved note a date change leaves them as they are.
            if (full) {
                view.setSaveEnabled(content.isNotEmpty())
                view.setTrashVisible(false)
            }
        }
}
