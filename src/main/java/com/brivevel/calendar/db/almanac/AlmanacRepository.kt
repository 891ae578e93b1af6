/*
 * Looks up almanac data (daily details, fortunes, hour-level records, advices, solar terms, prose
 * for classical text) in a SQLite database opened through greenDAO. A lazily built singleton,
 * reached through getInstance, passes the file name to AssetDatabases.copyIfMissing, opens it
 * through CalendarDbHelper and builds daoSession from the resulting master. If opening fails with
 * a locale error, it retries without localized collators. Each finder except findSolarTermsByName
 * reads through daoSession and keeps the first matching row. Any Throwable goes to CrashReport,
 * and the finder returns null on no match, on failure, or when no session could be built.
 */
package com.brivevel.calendar.db.almanac

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.os.Build
import app.common.AppConfig
import com.tencent.bugly.crashreport.CrashReport
import entity.Advice
import data.AlmanacDatabase
import entity.AlmanacDetail
import entity.AncientExplain
import entity.SolarTermRecord
import entity.MappingRecord
import entity.Fortune
import entity.HourRecord
import com.brivevel.calendar.db.AssetDatabases
import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.query.LazyList
import org.greenrobot.greendao.query.QueryBuilder
import app.calendar.ads.CalendarUtils
import app.calendar.ads.DateFormats
import java.text.ParseException
import java.util.Date

class AlmanacRepository {


    /**
     * Set only in InstanceHolder's init. Its database and daoMap feed daoSession, so while it
     * stays null every finder returns null.
     */
    var database: AlmanacDaoMaster? = null
    /**
     * All finders reach this through safe calls, so a failed open makes them return null instead
     * of throwing.
     */
    @JvmField
    var daoSession: AlmanacDatabase? = null
    /**
     * Passes schema version 1 and DBName. The context is kept so the locale-failure retry can find
     * the database path on older Android versions.
     */
    private class CalendarDbHelper internal constructor(val context: Application?) : AlmanacDaoMaster.AlmanacOpenHelper(context, DBName, null, 1) {
        // 建表，表或索引已存在时跳过
        override fun onCreate(db: Database?) {
            // Every statement uses IF NOT EXISTS, so tables and indexes already in the file are
            // left alone and only missing ones are created, empty.
            db!!.execSQL("""CREATE TABLE IF NOT EXISTS "advices" ("AutoCode" INTEGER PRIMARY KEY ,"Code" INTEGER,"dayGz" TEXT,"fetus" TEXT,"favonian" TEXT,"terrible" TEXT);""")
            db.execSQL("""CREATE TABLE IF NOT EXISTS "DetailHuangLi" ("_Date" TEXT PRIMARY KEY NOT NULL ,"Yi0" TEXT,"Ji0" TEXT,"Yi1" TEXT,"Ji1" TEXT,"Yi2" TEXT,"Ji2" TEXT,"Yi3" TEXT,"Ji3" TEXT,"Yi4" TEXT,"Ji4" TEXT,"Yi5" TEXT,"Ji5" TEXT,"Yi6" TEXT,"Ji6" TEXT,"Yi7" TEXT,"Ji7" TEXT,"Yi8" TEXT,"Ji8" TEXT,"Yi9" TEXT,"Ji9" TEXT,"Yi10" TEXT,"Ji10" TEXT,"Yi11" TEXT,"Ji11" TEXT);""")
            db.execSQL("""CREATE UNIQUE INDEX IF NOT EXISTS _Date ON "DetailHuangLi" ("_Date" ASC);""")
            db.execSQL("""CREATE TABLE IF NOT EXISTS "explain" ("ancient" TEXT,"prose" TEXT);""")
            db.execSQL("""CREATE UNIQUE INDEX IF NOT EXISTS index_explain ON "explain" ("ancient" ASC,"prose");""")
            db.execSQL("""CREATE TABLE IF NOT EXISTS "fortune" ("jx" INTEGER,"ganzhi" INTEGER,"taboo" TEXT,"suit" TEXT);""")
            db.execSQL("""CREATE UNIQUE INDEX IF NOT EXISTS IDX_fortune_jx_ganzhi ON "fortune" ("jx","ganzhi");""")
            db.execSQL("""CREATE TABLE IF NOT EXISTS "mapping" ("date" TEXT PRIMARY KEY NOT NULL ,"jx" INTEGER,"ganzhi" INTEGER);""")
            db.execSQL("""CREATE TABLE IF NOT EXISTS "pzbj_explain" ("id" INTEGER PRIMARY KEY ,"name" TEXT,"sDescribe" TEXT);""")
            db.execSQL("""CREATE TABLE IF NOT EXISTS "shi_chen_yi_ji" ("id" INTEGER PRIMARY KEY ,"day_gan_zhi" TEXT,"shi_chen" TEXT,"shi_yi" TEXT,"shi_ji" TEXT);""")
            db.execSQL("""CREATE TABLE IF NOT EXISTS "wuxing_explain" ("id" INTEGER PRIMARY KEY ,"name" TEXT,"sDescribe" TEXT);""")
            db.execSQL("""CREATE TABLE IF NOT EXISTS "zhishen_explain" ("id" INTEGER PRIMARY KEY ,"name" TEXT,"sDescribe" TEXT);""")
            db.execSQL("""CREATE TABLE IF NOT EXISTS "holiday_detail" ("date_key" INTEGER,"holiday_name" TEXT,"short_name" TEXT UNIQUE ,"start_year" INTEGER,"holiday_type" INTEGER,"about" TEXT,"date" TEXT,"source" TEXT,"custom" TEXT,"legend" TEXT,"poetry" TEXT,"bless" TEXT,"other" TEXT);""")
            db.execSQL("""CREATE UNIQUE INDEX IF NOT EXISTS IDX_HOLIDAY ON "holiday_detail" ("short_name");""")
            db.execSQL("""CREATE TABLE IF NOT EXISTS "solar_term" ("name" TEXT PRIMARY KEY NOT NULL UNIQUE ,"english_name" TEXT,"intro" TEXT,"time" TEXT,"source" TEXT,"weather" TEXT,"custom" TEXT,"health" TEXT,"farm" TEXT,"taboo" TEXT,"proverb" TEXT,"poetry" TEXT,"blessing" TEXT);""")
        }
    }
    /**
     * Returns the first detail whose Date equals the given string, or null when nothing matches.
     */
    fun findAlmanacByDate(date: String?): AlmanacDetail? {
        try {
            val details = daoSession?.almanacDetailDao?.queryBuilder()
            details?.where(AlmanacDetailDao.Properties.Date.eq(date))
            val list: List<AlmanacDetail>? = details?.list()
            if (list != null && list.isNotEmpty()) {
                return list[0]
            }
        } catch (e: Throwable) {
            // Errors are reported without being rethrown, so callers cannot tell a failure from a
            // missing row.
            CrashReport.postCatchedException(e)
        }
        return null
    }

    /**
     * 根据 ancient 查询 explain 表中对应的 prose
     * @param ancient 要查询的 ancient 值
     * @return 对应的 prose，未找到时为 null
     */
    fun findAncientProse(ancient: String?): String? {
        try {
            val builder: QueryBuilder<AncientExplain>? = daoSession?.ancientExpositionDao?.queryBuilder()
            builder?.where(AncientExpositionDao.Properties.Ancient.eq(ancient))
            val list: List<AncientExplain>? = builder?.list()
            if (list != null && list.isNotEmpty()) {
                return list[0].prose
            }
        } catch (e: Throwable) {
            CrashReport.postCatchedException(e)
        }
        return null
    }

    /**
     * 通过日期计算干支和吉凶 搜索数据库
     * @param date 要查询的日期
     * @return 对应的 Fortune，未找到时为 null
     */
    fun findFortuneByDate(date: Date?): Fortune? {
        try {
            // Day stem-branch index, one of the two keys of the fortune lookup.
            val ganZhi: Int = CalendarUtils.getGanZhi(date)
            var formatStart: Date? = null
            try {
                formatStart = CalendarUtils.dateFormat.parse("1901-01-01")
            } catch (ex: ParseException) {
                ex.printStackTrace()
            }
            // 距 1901-01-01 的天数
            val offsetDays: Int = CalendarUtils.daysBetween(formatStart, date)
            // Stays 0 for the start date itself and any earlier date, so all of those days query
            // jx 0.
            var jx = 0
            if (offsetDays > 0) {
                // One day held back per month-opening solar term reached, as in DateFormats.getDayOfficer
                val termInfo = DateFormats.getSolarTermInfo(date)
                // For termInfo [3, 0] the shift is (3+1)/2 = 2. For [4, 1] it is 5/2 + 1 = 3,
                // because the extra day applies only when the second entry is nonzero and the
                // first is even.
                val shift = (termInfo[0] + 1) / 2 + if (termInfo[1] != 0 && termInfo[0] % 2 == 0) 1 else 0
                // Example: 100 days after the start with shift 2 gives (100 + 5 - 2) % 12 = 103 %
                // 12 = 7.
                jx = (offsetDays + 5 - shift) % 12
            }
            val fortunes = daoSession?.fortuneDao?.queryBuilder()
            fortunes?.where(
                    FortuneDao.Properties.GanZhi.eq(ganZhi),
                    FortuneDao.Properties.Jx.eq(jx))
            val list = fortunes?.list()
            if (list != null) {
                if (list.isNotEmpty()) {
                    return list[0]
                }
            }
        } catch (e: Throwable) {
            CrashReport.postCatchedException(e)
        }
        return null
    }

    /**
     * 通过已经换算好的干支和吉凶查询fortune
     *
     * @param mapping 含干支和吉凶的映射记录
     */
    fun findFortuneByMapping(mapping: MappingRecord): Fortune? {
        try {
            // Uses the jx and ganZhi already stored in a mapping row, so none of the date
            // arithmetic in findFortuneByDate is repeated.
            val ganZhi = mapping.ganZhi.toInt()
            val jx = mapping.jx.toInt()
            val fortunes = daoSession?.fortuneDao?.queryBuilder()
            fortunes?.where(FortuneDao.Properties.GanZhi.eq(ganZhi), FortuneDao.Properties.Jx.eq(jx))

            val list: List<Fortune>? = fortunes?.list()
            if (list != null && list.isNotEmpty()) {
                return list[0]
            }
        } catch (e: Throwable) {
            CrashReport.postCatchedException(e)
        }
        return null
    }

    /**
     * Both the day stem-branch string and the hour string must match exactly; the first matching
     * row is returned.
     */
    fun findHourYiJi(ganZhi: String?, hour: String?): HourRecord? {
        try {
            val builder = daoSession?.hourYiJiDao?.queryBuilder()
            builder?.where(
                    HourYiJiDao.Properties.GanZhi.eq(ganZhi),
                    HourYiJiDao.Properties.Hour.eq(hour))
            val list = builder?.list()
            if (list != null) {
                if (list.isNotEmpty()) {
                    return list[0] as HourRecord
                }
            }
        } catch (e: Throwable) {
            CrashReport.postCatchedException(e)
        }
        return null
    }

    /**
     * 根据日期获取映射记录
     * @param date 要查询的日期
     * @return 对应的映射记录，未找到时为 null
     */
    fun findMappingByDate(date: String?): MappingRecord? {
        // The record carries the jx and ganZhi that findFortuneByMapping turns into a fortune
        // lookup.
        try {
            val extraRecords = daoSession?.mappingDao?.queryBuilder()
            extraRecords?.where(MappingDao.Properties.Date.eq(date))
            val list = extraRecords?.list() as List<MappingRecord>?
            if (list != null) {
                if (list.isNotEmpty()) {
                    return list[0]
                }
            }
        } catch (e: Throwable) {
            CrashReport.postCatchedException(e)
        }
        return null
    }

    /**
     * 按名称查询节气
     * @param name 节气名称
     * @return 查询结果的 LazyList，出错时为 null
     */
    fun findSolarTermsByName(name: String): LazyList<Any>? {
        try {
            val detail = daoSession?.solarTermDao?.queryBuilder()
            detail?.where(SolarTermDao.Properties.Name.eq(name))
            // listLazy loads entities on demand from an open cursor, so the caller owns the list
            // and should close it. Null comes back only on an exception or a missing session.
            return detail?.listLazy()

        } catch (e: Throwable) {
            CrashReport.postCatchedException(e)
        }
        return null
    }

    /**
     * Requires both the code and the day string to match; the first matching advice wins.
     */
    fun findAdvices(code: Int, day: String?): Advice? {
        try {
            val detail = daoSession?.advicesDao?.queryBuilder()
            detail?.where(AdvicesDao.Properties.Code.eq(code), AdvicesDao.Properties.DayGz.eq(day))
            val list = detail?.list()
            if (list != null) {
                if (list.isNotEmpty()) {
                    return list[0]
                }
            }
        } catch (e: Throwable) {
            CrashReport.postCatchedException(e)
        }
        return null
    }


    /**
     * Kotlin initializes this holder on first access from getInstance, so the database is opened
     * once, lazily, on the calling thread. instance exists before init runs because it is declared
     * above it.
     */
    private object InstanceHolder {
        val instance = AlmanacRepository()

        init {
            var helper: CalendarDbHelper? = null
            try {
                val con: Application = AppConfig.AppContextHolder.instance.getContext()
                AssetDatabases.copyIfMissing(con, DBName)
                helper = CalendarDbHelper(con)
                // Opening for writing is where the locale error shows up, which sends control to
                // the retry below.
                val data = helper.writableDatabase
                instance.database = AlmanacDaoMaster(data)
            } catch (e: Throwable) {
                if (e is SQLiteException) {
                    // Only this locale failure is retried; any other error leaves database null.
                    if (e.message?.contains("Failed to change locale for db") == true) {
                        try {
                            // 数据库切换 locale 失败时，换一种方式重新打开
                            val con: Application? = helper?.context
                            var count = 0
                            // On Android 9 and later, the same helper is reopened with
                            // NO_LOCALIZED_COLLATORS through setOpenParams. count then marks
                            // success, so the direct open below is skipped.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                helper?.let {
                                    it.setOpenParams(
                                            SQLiteDatabase.OpenParams.Builder().addOpenFlags(
                                                    SQLiteDatabase.NO_LOCALIZED_COLLATORS
                                            ).build()
                                    )
                                }

                                var data = helper?.writableDatabase
                                instance.database = AlmanacDaoMaster(data)
                                count = 1
                            }
                            if (count <= 0) {
                                // On older versions the file is opened directly by path without
                                // the helper, so onCreate does not run on this path.
                                val dbPath = con?.getDatabasePath(DBName)?.path
                                if (dbPath != null) {
                                    // 不使用本地化排序规则打开，必要时创建
                                    val db = SQLiteDatabase.openDatabase(
                                            dbPath,
                                            null,
                                            SQLiteDatabase.NO_LOCALIZED_COLLATORS or SQLiteDatabase.CREATE_IF_NECESSARY)
                                    instance.database = AlmanacDaoMaster(db)
                                }
                            }
                        } catch (ex: Throwable) {
                            CrashReport.postCatchedException(ex)
                        }
                    }
                }
            }
            // Builds the session only when some open path succeeded, sharing the master's database
            // and daoMap.
            instance.database?.let {

                instance.daoSession = AlmanacDatabase(it.database, it.daoMap)
            }
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(): AlmanacRepository {
            // The first call triggers InstanceHolder's init. Later calls return the same object
            // even if opening failed.
            return InstanceHolder.instance
        }

        /**
         * One file name serves the asset copy, the helper and the fallback path lookup.
         */
        private const val DBName = "calendar.db"
    }
}
