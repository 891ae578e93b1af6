/*
 * Loads the full note list into NoteEventHandler. Each emission is sorted and stored in
 * owner.notes. It is copied into the fragment's adapter only while owner.active is set and when
 * there are notes or a refresh was flagged by an earlier change event.
 */
package app.notes.observer

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import model.Note

class NotesListObserver(val owner: NoteEventHandler) : Observer<List<Note>> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }

    /**
     * Incoming notes are sorted with NoteComparator(0) and replace the contents of owner.notes.
     */
    override fun onNext(newNotes: List<Note>) {
        val sortedList =
            newNotes.sortedWith(NoteComparator(0))
        owner.notes.clear()
        owner.notes.addAll(sortedList)

        // An empty list with no pending refresh leaves the adapter alone, so rows already shown
        // stay until a change event sets pendingRefresh.
        if (owner.active && (owner.notes.isNotEmpty() || owner.pendingRefresh)) {
            val f = owner.fragment
            if (!f.isGoneOrDetached()) {
                val adapter = f.adapter
                if (adapter != null) {
                    adapter.items.clear()
                    adapter.items.addAll(owner.notes)
                    adapter.notifyDataSetChanged()
                }
            }
            // The flag is cleared even when the fragment is gone or has no adapter.
            owner.pendingRefresh = false
        }
    }
}
