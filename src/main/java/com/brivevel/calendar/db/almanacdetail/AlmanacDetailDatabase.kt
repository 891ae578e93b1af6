/*
 * Opens the bundled almanac detail SQLite file once per process and exposes it as a single
 * greenDAO DaoSession. The first access to InstanceHolder runs its initializer. That initializer
 * asks AssetDatabases to copy the file, opens it through AlmanacDetailOpenHelper, wraps the raw
 * SQLiteDatabase for greenDAO and registers five DAO classes against that one connection. Callers
 * read daoSession from InstanceHolder.instance and must cope with null.
 */
package com.brivevel.calendar.db.almanacdetail

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import org.greenrobot.greendao.database.StandardDatabase
import com.brivevel.calendar.db.AssetDatabases
import app.common.AppConfig
import com.tencent.bugly.crashreport.CrashReport
import calendar.dao.DaoSession
import calendar.dao.DropAllOpenHelper
import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.internal.DaoConfig

/**
 * Holds the DAO session of the almanac detail database.
 */
class AlmanacDetailDatabase {
    /**
     * Stays null until the holder's initializer succeeds; if any step there throws, it stays null
     * for the life of the process, since the initializer never runs again.
     */
    @JvmField
    var daoSession: DaoSession? = null

    /**
     * Opens the database once and builds the DAO session; failures are reported to Bugly.
     */
    object InstanceHolder {
        /**
         * Declared before the init block, so the object already exists when the block assigns its
         * session.
         */
        val instance = AlmanacDetailDatabase()

        init {
            try {
                // Runs before the helper opens the file, so whatever the copy places at
                // calendar_detail.db is what the open finds.
                AssetDatabases.copyIfMissing(AppConfig.AppContextHolder.instance.getContext(), "calendar_detail.db")
                val helper = AlmanacDetailOpenHelper(AppConfig.AppContextHolder.instance.getContext())
                // Opening for write calls onCreate if the file has no schema yet.
                val database: SQLiteDatabase = helper.writableDatabase
                val standardDatabase = StandardDatabase(database)

                // Each DaoConfig binds one DAO class to the same wrapped connection, so all five
                // DAOs share it.
                val map = HashMap<Class<*>, DaoConfig>()
                map[JianChuExpositionDao::class.java] = DaoConfig(standardDatabase, JianChuExpositionDao::class.java)
                map[TriangelExpositionDao::class.java] = DaoConfig(standardDatabase, TriangelExpositionDao::class.java)
                map[ConstellationExpositionDao::class.java] = DaoConfig(standardDatabase, ConstellationExpositionDao::class.java)
                map[FetalGodExpositionDao::class.java] = DaoConfig(standardDatabase, FetalGodExpositionDao::class.java)
                map[DemonExpositionDao::class.java] = DaoConfig(standardDatabase, DemonExpositionDao::class.java)
                instance.daoSession = DaoSession(standardDatabase, map)
            } catch (th: Throwable) {
                // Catches Throwable, errors included, so a failed copy or open never crashes
                // startup and the session just stays null.
                CrashReport.postCatchedException(th)
            }

        }
    }

    class AlmanacDetailOpenHelper(val application: Application) : DropAllOpenHelper(application, "calendar_detail.db", null, 1) {

        /**
         * Each statement uses IF NOT EXISTS, so running it on a file that already has these tables
         * is harmless. JiShenExp and XiongShenExp reject duplicate names and TaiShenExp keys on
         * name, while JianChuExp and StarExp accept duplicates.
         */
        override fun onCreate(db: Database) {
            StringBuilder().run {
                append("CREATE TABLE ").append("IF NOT EXISTS ").append("\"JianChuExp\" (\"name\" TEXT,\"sDescribe\" TEXT);")
                db.execSQL(this.toString())
            }
            StringBuilder().run {
                append("CREATE TABLE ").append("IF NOT EXISTS ").append("\"JiShenExp\" (\"name\" TEXT UNIQUE ,\"sDescribe\" TEXT);")
                db.execSQL(this.toString())
            }
            StringBuilder().run {
                append("CREATE TABLE ").append("IF NOT EXISTS ").append("\"StarExp\" (\"name\" TEXT,\"sDescribe\" TEXT);")
                db.execSQL(this.toString())
            }
            StringBuilder().run {
                append("CREATE TABLE ").append("IF NOT EXISTS ").append("\"TaiShenExp\" (\"name\" TEXT PRIMARY KEY NOT NULL UNIQUE ,\"sDescribe\" TEXT);")
                db.execSQL(this.toString())
            }

            StringBuilder().run {
                append("CREATE TABLE ").append("IF NOT EXISTS ").append("\"XiongShenExp\" (\"name\" TEXT UNIQUE ,\"sDescribe\" TEXT);")
                db.execSQL(this.toString())
            }
        }

        fun getContext(): Context = application
    }

}
