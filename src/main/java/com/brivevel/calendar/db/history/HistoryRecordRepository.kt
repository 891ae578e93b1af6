/*
 * Serves history records from a bundled SQLite file through a greenDAO session. The holder object
 * builds the one shared repository. It first copies "history.db" from the app's assets if the file
 * is missing, then opens that file through HistoryOpenHelper and registers a single DAO in the
 * session. The copy has to run before the helper opens the database, so that the helper finds the
 * copied file rather than creating a new one. queryRecordsByDate then reads rows for one day
 * through that session.
 */
package com.brivevel.calendar.db.history

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteException
import android.util.Log
import app.common.AppConfig
import com.brivevel.calendar.db.AssetDatabases
import calendar.dao.DaoOpenHelper
import historydao.DaoSession
import model.HistoryRecord
import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.database.StandardDatabase
import org.greenrobot.greendao.internal.DaoConfig
import org.greenrobot.greendao.query.LazyList

class HistoryRecordRepository {
    var daoSession: DaoSession? = null

    /**
     * Matches the day column exactly against the given string. It returns null when no session is
     * set or when SQLite throws. The lazy list keeps a cursor open, so the caller should close it
     * after reading.
     */
    fun queryRecordsByDate(date: String): LazyList<HistoryRecord>? = try {
        daoSession?.historyRecordDao?.queryBuilder()?.where(HistoryRecordDao.Properties.Day.eq(date))?.listLazy()
    } catch (ex: SQLiteException) {
        Log.i("DB", Log.getStackTraceString(ex))
        null
    }

    /**
     * The JVM initializes this object on first access, so the asset copy and the database opening
     * happen then and only once.
     */
    object HistoryRepositoryHolder {
        @JvmField
        val INSTANCE: HistoryRecordRepository = HistoryRecordRepository().apply {
            AssetDatabases.copyIfMissing(AppConfig.AppContextHolder.instance.getContext(), "history.db")
            val helper = HistoryOpenHelper(AppConfig.AppContextHolder.instance.getContext())
            val db: Database = StandardDatabase(helper.writableDatabase)
            daoSession = DaoSession(db,
                HashMap<Class<*>, DaoConfig>().also {
                    // Only HistoryRecordDao is registered, so the session can serve no other DAO.
                    it[HistoryRecordDao::class.java] = DaoConfig(db, HistoryRecordDao::class.java)
                })
        }
    }


    class HistoryOpenHelper(@JvmField val application: Application) : DaoOpenHelper(application, "history.db", null, 1) {
        val context: Context
            get() = application

        /**
         * The title column is declared NOT NULL UNIQUE and also gets the unique index IDX_TITLE,
         * so a second row with the same title is rejected. IF NOT EXISTS keeps both statements
         * harmless when the copied file already holds the table.
         */
        override fun onCreate(_db: Database) {
            _db.execSQL(StringBuilder().apply {
                append("CREATE TABLE ").append("IF NOT EXISTS ")
                append("\"").append("history_records").append("\" (")
                append("\"").append("day").append("\" TEXT,")
                append("\"").append("type").append("\" INTEGER,")
                append("\"").append("heat").append("\" INTEGER,")
                append("\"").append("date").append("\" TEXT,")
                append("\"").append("title").append("\" TEXT NOT NULL UNIQUE ,")
                append("\"").append("introduce").append("\" TEXT");
                append(");")
            }.toString())
            _db.execSQL(
                StringBuilder().apply {
                    append("CREATE UNIQUE INDEX ").append("IF NOT EXISTS ").append("IDX_TITLE").append(" ON ")
                    append("\"").append("history_records").append("\"")
                    append(" (")
                    append("\"").append("title").append("\"")
                    append(");")
                }.toString()
            )
        }
    }
}
