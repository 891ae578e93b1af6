package listener

import android.view.View
import com.brivevel.calendar.notes.NotesActivity
import com.brivevel.calendar.notes.view.NotesAdapter
import model.Note

/**
 * A row of the notes list: opens its note in the editor.
 */
class NoteClickListener(val adapter: NotesAdapter, val note: Note) : View.OnClickListener {
    override fun onClick(v: View?) {
        (adapter.callback.activity as? NotesActivity)?.openNote(note)
    }
}
