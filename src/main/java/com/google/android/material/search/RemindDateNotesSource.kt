package com.google.android.material.search

import com.brivevel.calendar.db.notes.NoteRepository
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import model.Note
import java.util.Date

/**
 * Emits the notes whose remind date is the given day (midnight), newest saved first.
 */
class RemindDateNotesSource(val date: Date) : ObservableOnSubscribe<List<Note>> {
    override fun subscribe(emitter: ObservableEmitter<List<Note>>) {
        emitter.onNext(NoteRepository.NoteRepositoryHolder.INSTANCE.findNotesByRemindDateDesc(date) ?: emptyList())
        emitter.onComplete()
    }
}
