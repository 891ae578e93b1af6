/*
 * Chooses the first screen of NotesActivity from the loaded note list. onNext stores the list in
 * owner.pending and fills fragment_container with NotesFragment when the list has entries, or with
 * TakeNotesFragment when it is empty. onError makes the same choice from whatever list pending
 * already holds. Both skip the transaction once the activity is finishing or destroyed, and
 * otherwise commit it allowing state loss under the back stack name init_stack.
 */
package app.notes.observer

import com.brivevel.calendar.notes.NotesActivity
import com.brivevel.calendar.notes.view.NotesFragment
import com.brivevel.calendar.notes.view.TakeNotesFragment
import com.brilavia.android.calendar.R
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class NotesLoadObserver(val owner: IpLocationCallback) : Observer<Any> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onError(e: Throwable) {
        // With the NotesActivity constructor, pending starts as an empty list, so an error before
        // any onNext opens TakeNotesFragment.
        val msg = owner.pending as List<*>?
        val tag = if (msg != null && msg.isNotEmpty()) "notes" else "take_notes"
        val act = owner.host as NotesActivity
        if (act.isFinishing || act.isDestroyed) return
        val ft = act.getSupportFragmentManager().beginTransaction()
        val f = if (tag == "take_notes") {
            TakeNotesFragment.newInstance(null)
        } else {
            NotesFragment().apply {
                this.callback = act
            }
        }
        ft.replace(R.id.fragment_container, f, tag).setReorderingAllowed(true)
            .addToBackStack("init_stack")
            .commitAllowingStateLoss()
    }

    override fun onComplete() {
    }

    override fun onNext(list: Any) {
        owner.pending = list as List<*>
        val tag = if (list.isNotEmpty()) "notes" else "take_notes"
        val act = owner.host as NotesActivity
        if (act.isFinishing || act.isDestroyed) return
        val ft = act.getSupportFragmentManager().beginTransaction()
        val f = if (tag == "take_notes") {
            TakeNotesFragment.newInstance(null)
        } else {
            NotesFragment().apply { this.callback = act }
        }
        ft.replace(R.id.fragment_container, f, tag).setReorderingAllowed(true)
            .addToBackStack("init_stack")
            .commitAllowingStateLoss()
    }
}
