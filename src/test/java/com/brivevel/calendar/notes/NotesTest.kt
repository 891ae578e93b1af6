/*
 * Robolectric tests drive NotesActivity and its two fragments, found by the tags take_notes and
 * notes, against the singleton NoteRepository. Setup makes the io and main-thread schedulers
 * trampoline so saves and loads finish inline, then deletes every stored note so each test starts
 * empty. The save helper types text into the editor, taps save and idles the main looper. The
 * tests cover create, edit and delete, live list updates, refusal of empty text, the 200-character
 * cap, duplicate saves, and the order kept by NoteEventHandler.
 */
package com.brivevel.calendar.notes

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.notes.observer.NoteEventHandler
import com.brilavia.android.calendar.R
import com.brivevel.calendar.db.notes.NoteRepository
import com.brivevel.calendar.notes.view.NotesFragment
import com.brivevel.calendar.notes.view.TakeNotesFragment
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import app.note.NotesDbChangeEvent
import model.Note
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NotesTest {
    /**
     * A getter, not a stored value, so each use reads the holder's current INSTANCE.
     */
    private val repo get() = NoteRepository.NoteRepositoryHolder.INSTANCE

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // loadAllNotes may return null, in which case nothing is deleted.
        repo.loadAllNotes()?.forEach { repo.deleteNote(it) }
    }

    /**
     * The cast fails if no fragment has that tag, so call it only while the editor is shown.
     */
    private fun editor(activity: NotesActivity) =
        activity.supportFragmentManager.findFragmentByTag("take_notes") as TakeNotesFragment

    private fun save(activity: NotesActivity, text: String) {
        val view = editor(activity).requireView()
        view.findViewById<EditText>(R.id.note).setText(text)
        view.findViewById<TextView>(R.id.save_note).performClick()
        // Idles so the save's work and any resulting fragment change finish before the caller
        // checks the repository.
        ShadowLooper.idleMainLooper()
    }

    /** No notes opens the editor; save, edit and delete; the list follows. */
    @Test
    fun createEditDeleteNote() {
        val activity = Robolectric.buildActivity(NotesActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        save(activity, "买菜")
        assertEquals(listOf("买菜"), repo.loadAllNotes()!!.map { it.content })

        // openNote loads the stored note into the editor; saving then replaces its content instead
        // of adding a second note, so the list still holds one item.
        val note = repo.loadAllNotes()!![0]
        activity.openNote(note)
        ShadowLooper.idleMainLooper()
        save(activity, "买水果")
        assertEquals(listOf("买水果"), repo.loadAllNotes()!!.map { it.content })

        activity.openNote(repo.loadAllNotes()!![0])
        ShadowLooper.idleMainLooper()
        editor(activity).requireView().findViewById<android.view.View>(R.id.trash_can).performClick()
        ShadowLooper.idleMainLooper()
        // The trash tap only opens a confirm dialog; the note is removed after that dialog's
        // confirm button is clicked.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialog.findViewById<android.view.View>(R.id.btn_confirm).performClick()
        assertEquals(0, repo.loadAllNotes()!!.size)
        assertEquals(activity.getString(R.string.delete_succeed), ShadowToast.getTextOfLatestToast())
    }

    /** With notes, the list shows them and a new note appears live. */
    @Test
    fun listFollowsSaves() {
        // With a note stored before launch, the activity opens on the list fragment instead of the
        // editor.
        repo.insertNote(Note(null, 1L, 86_400_000L, "a"))
        val activity = Robolectric.buildActivity(NotesActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val list = activity.supportFragmentManager.findFragmentByTag("notes") as NotesFragment
        list.requireView().findViewById<android.view.View>(R.id.new_note).performClick()
        ShadowLooper.idleMainLooper()
        save(activity, "b")
        val rv = list.requireView().findViewById<RecyclerView>(R.id.notes)
        // One stored note plus one saved gives two rows without rebuilding the activity.
        assertEquals(2, rv.adapter!!.itemCount)
    }

    @Test
    fun emptyNoteIsRefused() {
        val activity = Robolectric.buildActivity(NotesActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        save(activity, "")
        // Empty text leaves the repository with no notes.
        assertEquals(0, repo.loadAllNotes()!!.size)
    }

    @Test
    fun textIsCutAt200WithToast() {
        val activity = Robolectric.buildActivity(NotesActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val input = editor(activity).requireView().findViewById<EditText>(R.id.note)
        input.setText("字".repeat(230))
        // Of the 230 characters typed, the field keeps 200.
        assertEquals(200, input.text.length)
        assertEquals(activity.getString(R.string.note_limit_tips), ShadowToast.getTextOfLatestToast())
    }

    /** The same note saved twice is stored once and still reported as saved. */
    @Test
    fun duplicateSaveCountsAsSaved() {
        // The stored note is dated with DateFormats.getToday, so a second save of the same text
        // counts as the same note.
        repo.insertNote(Note(null, 1L, app.calendar.ads.DateFormats.getToday().time, "重复"))
        val activity = Robolectric.buildActivity(NotesActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        (activity.supportFragmentManager.findFragmentByTag("notes") as NotesFragment)
            .requireView().findViewById<android.view.View>(R.id.new_note).performClick()
        ShadowLooper.idleMainLooper()
        save(activity, "重复")
        assertEquals(1, repo.loadAllNotes()!!.size)
        assertEquals(activity.getString(R.string.save_succeed), ShadowToast.getTextOfLatestToast())
    }

    /** The list and the adapter keep one order, so a delete after an add removes the right row. */
    @Test
    fun orderAfterAddAndDelete() {
        val activity = Robolectric.buildActivity(NotesActivity::class.java).setup().get()
        // A bare NotesFragment with its own adapter gets events straight from NoteEventHandler,
        // with no repository in between.
        val fragment = NotesFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "t").commitNow()
        fragment.adapter = com.brivevel.calendar.notes.view.NotesAdapter(fragment)
        val handler = NoteEventHandler(fragment)
        // The third value sets the order: 100, 200 and 300 give b, c, a, whatever order the notes
        // are added in.
        val a = Note(1L, 1L, 300L, "a"); val b = Note(2L, 2L, 100L, "b"); val c = Note(3L, 3L, 200L, "c")
        listOf(a, b, c).forEach { handler.handleEvent(NotesDbChangeEvent(true, it)) }
        assertEquals(listOf("b", "c", "a"), fragment.adapter!!.items.map { it.content })
        // The delete event's note shares only the value 200 and the text c with the stored one,
        // not its id or second value, and it still removes c.
        handler.handleEvent(NotesDbChangeEvent(false, Note(null, 0L, 200L, "c")))
        assertEquals(listOf("b", "a"), fragment.adapter!!.items.map { it.content })
        // handler.notes and the adapter items keep the same order, so a position in one indexes
        // the same note in the other.
        assertEquals(handler.notes.map { it.content }, fragment.adapter!!.items.map { it.content })
    }
}
