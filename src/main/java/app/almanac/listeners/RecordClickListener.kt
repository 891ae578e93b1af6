package app.almanac.listeners

import android.view.View
import com.brivevel.calendar.home.view.HomeFragment
import com.brivevel.calendar.notes.NotesActivity
import model.Note

/**
 * A row of the home "matters" list: opens that note in the editor.
 */
class RecordClickListener(val fragment: HomeFragment, val note: Note) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.let { NotesActivity.Launcher.start(it, note) }
    }
}
