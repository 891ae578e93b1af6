package androidx.core.view

import adapter.ErrorReport
import com.brivevel.calendar.db.notes.NoteRepository
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import model.Note

/**
 * Emits every note of notes.db, through the repository the report holds.
 */
class AllNotesSource(val report: ErrorReport) : ObservableOnSubscribe<List<Note>> {
    override fun subscribe(emitter: ObservableEmitter<List<Note>>) {
        emitter.onNext((report.source as NoteRepository).loadAllNotes() ?: emptyList())
        emitter.onComplete()
    }
}
