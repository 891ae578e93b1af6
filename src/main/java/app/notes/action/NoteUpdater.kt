package app.notes.action

import adapter.ErrorReport
import com.brivevel.calendar.db.notes.NoteDao
import com.brivevel.calendar.db.notes.NoteRepository
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import model.Note

/**
 * A null mDB or mNote throws inside the try and is reported through onError.
 */
class NoteUpdater(val mDB: ErrorReport?, val mNote: Note?) :
    ObservableOnSubscribe<Any> {

    /*
     * Update the existing note in the database and emit it; fails when no note
     * with the same remind date and content is found afterwards
     */
    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        var note: Note? = null
        try {
            val database = mDB!!.source as NoteRepository
            val daoSession = database.daoSession
            if (daoSession != null) {
                var updated: Note? = mNote
                // Update and check inside a database transaction
                val transaction = daoSession.database
                transaction.beginTransaction()
                try {
                    // The update runs before the !! on mNote below.
                    database.daoSession?.noteDao?.update(mNote)
                    val remindDate = mNote!!.remindDate
                    val content = mNote.content

                    val noteDao = database.daoSession?.noteDao
                    // With no dao the check is skipped and the note counts as updated.
                    val deBounce = if (noteDao != null) {
                        val query = noteDao.queryBuilder()
                        query.where(
                            NoteDao.Properties.RemindDate.eq(remindDate),
                            NoteDao.Properties.Content.eq(content)
                        )
                        query.list()
                    } else {
                        null
                    }

                    // Only an empty query result clears updated; any match keeps mNote.
                    if (deBounce != null && deBounce.isEmpty()) {
                        updated = null
                    }
                    // Skipped when the update or the query throws; endTransaction still runs.
                    transaction.setTransactionSuccessful()
                } finally {
                    transaction.endTransaction()
                }
                note = updated
            }
            // Throws when daoSession was null or no matching note was found.
            emitter.onNext(note!!)
            emitter.onComplete()
        } catch (ex: Throwable) {
            emitter.onError(ex)
        }

    }
}
