/*
 * Handles the results of two kinds of RxJava streams, chosen by kind. For kind 0, target must be a
 * NoteEditPresenter, and the emitted Note is announced over EventBus after a save. For any other
 * kind, target must be a MainPresenter, and the emitted HistoryRecord list is reduced to one
 * record shown on the home fragment. onError and onComplete act only for kind 0, where they clear
 * the presenter's saving flag.
 */
package app.notes.observer

import android.view.View
import org.greenrobot.eventbus.EventBus
import model.Note
import app.note.NotesDbChangeEvent
import app.note.RefreshEvent
import app.common.AppConfig
import com.brivevel.calendar.home.presenter.MainPresenter
import model.HistoryRecord
import com.brilavia.android.calendar.R
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * target is cast to the presenter that kind expects, so pairing a kind with the wrong target
 * throws ClassCastException.
 */
class HomeRecordObserver(val kind: Int, val target: Any?) : Observer<Any> {
    private fun doNothing() {}
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(value: Any) {
        when (kind) {
            0 -> {
                val note = value as Note
                val presenter = target as NoteEditPresenter
                // the previously saved version of the note
                val originRecord = Note().apply { presenter.pickedDate?.let { remindDate = it.time }; content = presenter.savedContent }
                // The old state is posted with false before the toast, and the new note with true
                // after it, so subscribers see the prior version first. A null pickedDate leaves
                // remindDate at the Note default.
                EventBus.getDefault().post(NotesDbChangeEvent(false, originRecord))
                presenter.view.showToast(R.string.save_succeed)
                EventBus.getDefault().post(NotesDbChangeEvent(true, note))
                MobclickAgent.onEvent(AppConfig.AppContextHolder.instance.context, "event_7")
                // RefreshEvent goes out last, after both change events.
                EventBus.getDefault().post(RefreshEvent())
            }
            else -> {
                val records = value as List<HistoryRecord>
                // Starting at -1 lets any record with heat of 0 or more win. The strict > keeps
                // the first of equal heats: [3, 5, 5] picks the record at index 1. An empty list
                // leaves latest null.
                var maxOrder = -1
                var latest: HistoryRecord? = null
                for (record in records) {
                    if (record.heat > maxOrder) {
                        maxOrder = record.heat
                        latest = record
                    }
                }
                val presenter = target as MainPresenter
                // This is assigned even when latest is null, which clears any earlier record. The
                // views change only when the presenter is visible.
                presenter.calendarHelper = latest
                if (presenter.isVisible && latest != null) {
                    val fragment = presenter.homeFragment
                    fragment.titleView?.text = latest.title
                    fragment.subtitleView?.text = latest.introduce
                    fragment.container?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onError(error: Throwable) {
        when (kind) {
            0 -> {
                val p = target as NoteEditPresenter
                // Errors reset saving and show the failure toast. Other kinds ignore errors.
                p.saving = false
                p.view.showToast(R.string.save_failed)
            }
            else -> {}
        }
    }

    override fun onComplete() {
        when (kind) {
            0 -> {
                val p = target as NoteEditPresenter
                // saving is cleared on completion as well, so it is reset whichever terminal event
                // arrives.
                p.saving = false
                return
            }
            else -> return
        }
    }
}
