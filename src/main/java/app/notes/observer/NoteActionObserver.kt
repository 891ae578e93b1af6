/*
 * Acts as an RxJava observer whose role is chosen by kind. For kind 0 the item is a note whose
 * deletion succeeded. The presenter's date resets to today and the editor text is cleared. A
 * NotesDbChangeEvent built with false is posted to EventBus, then a success toast shows; an error
 * shows a failure toast. Any other kind queues each emitted AdapterItem on an AdFeedController and
 * flushes it at once.
 */
package app.notes.observer

import org.greenrobot.eventbus.EventBus
import android.text.SpannableStringBuilder
import ad2.AdFeedController
import app.calendar.ads.DateFormats
import app.note.NotesDbChangeEvent
import com.brilavia.android.calendar.R
import fortune.AdapterItem
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import model.Note

class NoteActionObserver(val kind: Int, val target: Any) : Observer<Any> {
    override fun onComplete() {
    }

    override fun onNext(item: Any) {
        when (kind) {
            0 -> {
                val note = item as Note
                val presenter = target as NoteEditPresenter
                val view = presenter.view
                val noteDate = DateFormats.getToday()
                presenter.setDate(noteDate)
                val noteText = SpannableStringBuilder()
                presenter.view.setNoteText(noteText)
                EventBus.getDefault().post(NotesDbChangeEvent(false, note))
                view.showToast(R.string.delete_succeed)
            }
            else -> {
                val adapterItem = item as AdapterItem
                val adapter = target as AdFeedController
                adapter.pendingAds.add(adapterItem)
                adapter.flushPending()
            }
        }
    }

    /**
     * Only kind 0 reacts to errors; the ad feed kind ignores them.
     */
    override fun onError(t: Throwable) {
        when (kind) {
            0 -> {
                val presenter = target as NoteEditPresenter
                presenter.view.showToast(R.string.delete_failed)
            }
        }
    }

    override fun onSubscribe(d: Disposable) {
    }

}
