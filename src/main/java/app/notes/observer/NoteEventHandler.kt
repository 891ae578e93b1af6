package app.notes.observer

import adapter.ErrorReport
import app.note.NotesDbChangeEvent
import com.brivevel.calendar.notes.view.NotesFragment
import model.Note
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NoteEventHandler(val fragment: NotesFragment) {
    var active: Boolean = false
    var pendingRefresh: Boolean = false
    val helper: ErrorReport = ErrorReport()
    val notes: MutableList<Note> = java.util.ArrayList<Note>()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: NotesDbChangeEvent) {
        // Set on every event, so a later load pushes to the adapter even when notes is empty.
        pendingRefresh = true
        val f = fragment
        val c = notes
        if (event.isAdd) {
            // Insert before the first note whose remind date is later, or append
            var index = -1
            // Keeps notes ascending by remind date, with ties after existing ones. For example, values
            // [1,3,5] plus a new 3 give index 2, so the list becomes [1,3,3,5].
            for (i in 0 until c.size) {
                if (c[i].remindDate > event.note.remindDate) {
                    index = i
                    break
                }
            }
            if (index != -1) c.add(index, event.note)
            else c.add(event.note)

            val adapter = f.adapter
            if (adapter != null) {
                val items = adapter.items
                // The adapter's rows keep the same order as notes.
                val position = if (index != -1) index else items.size
                items.add(position, event.note)
                adapter.notifyItemInserted(position)
                adapter.notifyItemChanged(position)
            }
        } else {
            var index = -1
            for (i in 0 until c.size) {
                val n = c[i]
                // The first note matching both remind date and content is removed, and its index in notes is used
                // as the adapter position.
                if (n.remindDate == event.note.remindDate && n.content == event.note.content) {
                    index = i
                    break
                }
            }
            
            if (index != -1) {
                c.removeAt(index)
                val adapter = f.adapter
                if (adapter != null) {
                    val items = adapter.items
                    // The bounds check covers an adapter with fewer items than notes.
                    if (index <= items.size - 1) {
                        items.removeAt(index)
                        adapter.notifyItemRemoved(index)
                        // Rebinds the positions after the removed one. For example, with 5 items,
                        // removing index 1 leaves 4, so the range is (1, 3).
                        adapter.notifyItemRangeChanged(index, items.size - index)
                    }
                }
            }
        }
    }
}
