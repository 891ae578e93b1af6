/*
 * Hosts the note screens in a FrameLayout built in code with the id fragment_container, which
 * every TakeNotesFragment transaction replaces into. onCreate registers with EventBus before any
 * early return, so the unregister in onDestroy is always paired with it. When the launch extras
 * carry a nonzero date and non-empty content, a Note is built from them and opened directly;
 * otherwise a NotesLoadObserver is subscribed through the presenter's helper. Back presses and
 * RefreshEvent both go through popNoteOrFinish. Launcher.start writes the same "id", "date" and
 * "content" keys that onCreate reads.
 */
package com.brivevel.calendar.notes

import org.greenrobot.eventbus.EventBus
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import app.note.RefreshEvent
import adapter.ErrorReport
import app.notes.observer.IpLocationCallback
import app.notes.observer.NotesLoadObserver
import com.brivevel.calendar.base.BaseActivity
import com.brivevel.calendar.notes.view.TakeNotesFragment
import com.brilavia.android.calendar.R
import model.Note
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NotesActivity : BaseActivity() {

    private val presenter = IpLocationCallback(this)

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val container = FrameLayout(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            id = R.id.fragment_container
        }
        setContentView(container)
        EventBus.getDefault().register(this)

        val extras = intent.extras
        if (extras != null) {
            // Long.MIN_VALUE marks a missing id, so the Note then keeps its own default id.
            val eventId = extras.getLong("id", Long.MIN_VALUE)
            // A missing date reads as 0, which fails the check below.
            val time = extras.getLong("date", DEFAULT_ID.toLong())
            // Bundle.getString with a default also returns "" when the key holds null, as
            // Launcher.start puts for a null note or null content.
            val eventTitle = extras.getString("content", "")
            // Open the passed note directly when it has a date and content
            if (time != 0L && eventTitle.isNotEmpty()) {
                val note = Note().apply {
                    if (eventId != Long.MIN_VALUE) {
                        id = eventId
                    }
                    remindDate = time
                    content = eventTitle
                }
                openNote(note)
                return
            }
        }
        (presenter.helper as ErrorReport).subscribe2(NotesLoadObserver(presenter))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: RefreshEvent) {
        popNoteOrFinish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed() {
        popNoteOrFinish()
    }

    fun openNote(note: Note) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, TakeNotesFragment.newInstance(note), "take_notes")
            .setReorderingAllowed(true)
            .addToBackStack("take_notes_stack")
            .commit()
    }

    /**
     * The note editor is only popped when another entry sits below it. With one entry, as after
     * the direct-open path in onCreate, the activity finishes instead.
     */
    fun popNoteOrFinish() {
        val backStackCount = supportFragmentManager.backStackEntryCount
        if (backStackCount > 1) {
            val backStackEntry: FragmentManager.BackStackEntry = supportFragmentManager.getBackStackEntryAt(backStackCount -1)
            if (backStackEntry.name == "take_notes_stack") {
                supportFragmentManager.popBackStackImmediate("take_notes_stack",
                    FragmentManager.POP_BACK_STACK_INCLUSIVE)
            } else {
                // The top entry is not the note editor, so the default back handling runs.
                super.onBackPressed()
            }
        } else {
            finish()
        }
    }

    object Launcher {

        @JvmStatic
        fun start(context: Context, note: Note?) {
            val launcher = Intent(context, NotesActivity::class.java)
            note?.id?.let {
                launcher.putExtra("id", it)
            }
            note?.let {
                // A null note leaves "date" absent, which onCreate treats as 0.
                launcher.putExtra("date",it.remindDate)
            }
            launcher.putExtra("content", note?.content)
            context.startActivity(launcher)
        }

    }

}
