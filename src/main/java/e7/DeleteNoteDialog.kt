/*
 * Confirms deletion of the note a notes fragment holds. Cancel only closes the dialog. Confirm
 * closes it and builds a Note from the fragment presenter's saved id, picked date and saved
 * content. It deletes that note on an io thread and passes it to the observer on the main thread.
 */
package e7

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import app.notes.observer.NoteActionObserver
import com.brilavia.android.calendar.R
import com.brivevel.calendar.db.notes.NoteRepository
import com.brivevel.calendar.notes.view.TakeNotesFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import model.Note

/**
 * Asks before the editor's saved note is deleted; confirm deletes it and hands the result to
 * NoteActionObserver(0).
 */
class DeleteNoteDialog(activity: Activity, val fragment: TakeNotesFragment) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before content is set, so this must
        // stay above setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_delete_note)
        findViewById<View>(R.id.btn_cancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.btn_confirm).setOnClickListener {
            dismiss()
            // With no presenter there is nothing to build the note from, so the click only closes
            // the dialog.
            val presenter = fragment.presenter ?: return@setOnClickListener
            // Long.MIN_VALUE means no saved id and becomes a null id. The save date is 0, and a
            // missing picked date also becomes 0.
            val note = Note(presenter.savedId.takeIf { it != Long.MIN_VALUE }, 0L,
                presenter.pickedDate?.time ?: 0L, presenter.savedContent)
            // onNext runs only after deleteNote returns, so the observer sees the note after it is
            // gone. An exception thrown here reaches the observer's onError instead.
            Observable.create<Any> {
                NoteRepository.NoteRepositoryHolder.INSTANCE.deleteNote(note)
                it.onNext(note)
                it.onComplete()
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NoteActionObserver(0, presenter))
        }
    }
}
