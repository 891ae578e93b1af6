/*
 * Keeps user notes in "notes.db" through a greenDAO session that NoteRepositoryHolder builds once.
 * Notes are looked up by remind time, compared as epoch milliseconds, and by content. deleteNote
 * removes notes by that same pair, and the unique index INDEX_NOTE lets the pair match at most one
 * row. If building the session throws, the error goes to the Bugly crash report and daoSession
 * stays null. After that, the queries return null and insertNote returns Long.MIN_VALUE.
 */
package com.brivevel.calendar.db.notes

import android.app.Application
import android.content.Context
import app.common.AppConfig
import com.tencent.bugly.crashreport.CrashReport
import java.util.Date
import calendar.dao.DaoOpenHelper
import model.Note
import notedao.DaoSession
import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.database.StandardDatabase
import org.greenrobot.greendao.internal.DaoConfig

class NoteRepository {
    var daoSession: DaoSession? = null


    /**
     * Both conditions must match: the remind time in milliseconds and the exact content. The
     * result is null when there is no session.
     */
    fun findNotesByContentAndDate(_content: String, _remindDate: Date): ArrayList<Note>? = daoSession?.noteDao?.queryBuilder()?.apply {
        where(NoteDao.Properties.RemindDate.eq(_remindDate.time), NoteDao.Properties.Content.eq(_content))
    }?.list() as ArrayList<Note>?

    fun findNotesByRemindDateDesc(remindDate: Date): ArrayList<Note>? = daoSession?.noteDao?.queryBuilder()?.apply {
        where(NoteDao.Properties.RemindDate.eq(remindDate.time))
        // Among notes for the same remind time, the most recently saved comes first.
        orderDesc(NoteDao.Properties.SaveDate)
    }?.list() as ArrayList<Note>?

    fun loadAllNotes(): List<Note>? = daoSession?.noteDao?.loadAll()

    /**
     * Deletes the note with the note's remind time and content (unique together).
     */
    fun deleteNote(note: Note) {
        // This runs as a bulk SQL delete. Any Note objects the session has already loaded stay in
        // its cache after the delete.
        daoSession?.noteDao?.queryBuilder()?.where(NoteDao.Properties.RemindDate.eq(note.remindDate), NoteDao.Properties.Content.eq(note.content))
            ?.buildDelete()?.executeDeleteWithoutDetachingEntities()
    }

    fun insertNote(note: Note): Long {
        // Long.MIN_VALUE is the failure value, both when there is no session and when the note is
        // invalid.
        if (daoSession == null)
            return Long.MIN_VALUE

        val name = note.content
        // The note needs non-empty content and positive save and remind times. For example, a note
        // with saveDate 0 is refused without touching the database. Inserting a SAVE_DATE that
        // already exists, or a remind/content pair that already exists, breaks a unique constraint
        // and makes the insert throw.
        if (name.isNotEmpty()
            && note.saveDate > 0
            && note.remindDate > 0
        ) {
            return daoSession!!.noteDao!!.insert(note)
        } else
            return Long.MIN_VALUE

    }

    object NoteRepositoryHolder {
        @JvmField
        val INSTANCE: NoteRepository = NoteRepository().apply {
            // Any Throwable is caught here, so a failed database open leaves the repository usable
            // but empty.
            try {
                val helper = NoteOpenHelper(AppConfig.AppContextHolder.instance.getContext())
                val db: Database = StandardDatabase(helper.writableDatabase)
                daoSession = DaoSession(db,
                    HashMap<Class<*>, DaoConfig>().also {
                        it[NoteDao::class.java] = DaoConfig(db, NoteDao::class.java)
                    })

            } catch (t: Throwable) {
                CrashReport.postCatchedException(t)
            }
        }
    }


    class NoteOpenHelper(@JvmField val application: Application) : DaoOpenHelper(application, "notes.db", null, 1) {
        val context: Context
            get() = application

        /**
         * SAVE_DATE is unique by itself. REMIND_DATE and CONTENT are unique only as a pair,
         * through INDEX_NOTE, and deleteNote relies on that pair.
         */
        override fun onCreate(_db: Database) {
            _db.execSQL(StringBuilder().apply {
                append("CREATE TABLE ").append("IF NOT EXISTS ")
                append("\"").append("note").append("\" (")
                append("\"").append("_id").append("\" INTEGER PRIMARY KEY ,")
                append("\"").append("SAVE_DATE").append("\" INTEGER NOT NULL UNIQUE ,")
                append("\"").append("REMIND_DATE").append("\" INTEGER NOT NULL ,")
                append("\"").append("CONTENT").append("\" TEXT NOT NULL ")
                append(");")
            }.toString())

            _db.execSQL(
                StringBuilder().apply {
                    append("CREATE UNIQUE INDEX ").append("IF NOT EXISTS ").append("INDEX_NOTE").append(" ON ")
                    append("\"").append("note").append("\"")
                    append(" (")
                    append("\"").append("REMIND_DATE").append("\",")
                    append("\"").append("CONTENT").append("\"")
                    append(");")
                }.toString()
            )
        }
    }
}
