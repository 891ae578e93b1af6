/*
 * Inserts a note built from a date and a content string, then emits the stored note through an
 * RxJava source. The insert runs between calls on the session object a, and any failure is
 * reported through onError. A second constructor fills the same fields with an ad unit and a
 * referrer, and only onAddExtra uses that form.
 */
package app.notes.action

import adapter.ErrorReport
import com.brivevel.calendar.db.notes.NoteRepository
import com.sigmob.sdk.base.common.ac
import com.sigmob.sdk.base.models.BaseAdUnit
import com.sigmob.sdk.manager.e
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import notedb.InsertCallable
import notedb.Note
import java.util.Date

class NoteSaver : ObservableOnSubscribe<Any>, ac.a_2 {
    val mObj1: Any
    val mObj2: Any
    val mAction: String

    /**
     * This form is the only one that subscribe can use; built the other way, the casts at the top
     * of subscribe fail.
     */
    constructor(db: ErrorReport, date: Date, content: String) {
        mObj1 = db
        mObj2 = date
        mAction = content
    }

    constructor(db: BaseAdUnit, content: String, referrer: String) {
        mAction = content
        mObj1 = db
        mObj2 = referrer
    }


    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<Any>) {

        val db = mObj1 as ErrorReport
        val date = mObj2 as Date

        try {
            val repository = db.source as NoteRepository
            var note: Note? = null
            val daoSession = repository.daoSession
            if (daoSession != null) {
                val insert = InsertCallable(
                    repository,
                    date,
                    mAction
                )
                // Insert inside a database transaction
                val database = daoSession.a
                // f runs before the insert, i runs only if call returns normally, and h runs in
                // the finally block whatever happens.
                database.f()
                var inserted: Any? = null
                try {
                    inserted = insert.call()
                    database.i()
                } finally {
                    database.h()
                }
                note = inserted as Note?
            }
            // When daoSession is null, note stays null, and the !! throws. The catch below turns
            // that into onError rather than an empty emission.
            emitter.onNext(note!!)
            emitter.onComplete()
        } catch (ex: Throwable) {
            emitter.onError(ex)
        }

    }


    /**
     * Uses the ad-unit constructor's fields; calling this after the note constructor fails on the
     * BaseAdUnit cast.
     */
    override fun onAddExtra(p0: Any?) {
        e.b(mAction, mObj1 as BaseAdUnit?, mObj2 as String?, p0)
    }
}
