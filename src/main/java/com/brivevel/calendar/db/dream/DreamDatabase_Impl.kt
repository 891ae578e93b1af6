/*
 * Concrete DreamDatabase: it creates the FTS4 dream table, checks an existing or copied file
 * against that exact definition, wires invalidation tracking and clears data. createOpenHelper
 * gives Room an open helper whose delegate handles the create, open, migrate and validate steps.
 * The delegate forwards create, open and destructive-migration events to any registered
 * RoomDatabase callbacks. The DAO is built on the first dreamDao() call and shared afterwards.
 */
package com.brivevel.calendar.db.dream

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.FtsTableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import dreamdb.DreamDao

@Suppress("UNCHECKED_CAST")
class DreamDatabase_Impl : DreamDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls to dreamDao() still share one
   * DreamDao_Impl.
   */
  private val _dreamDao: Lazy<DreamDao> = lazy {
    DreamDao_Impl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // The virtual table uses the icu tokenizer and marks category as notindexed, so category
        // is stored but full-text MATCH never searches it. The room_master_table row records the
        // identity hash that is also passed to RoomOpenHelper below.
        db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `dream` USING FTS4(`category` INTEGER NOT NULL, `dreamland` TEXT NOT NULL, `oneiromancy` TEXT, `zy_oneiromancy` TEXT, `stock` TEXT, `zg_oneiromancy` TEXT, `psychology` TEXT, `case` TEXT, tokenize=icu, notindexed=`category`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c935a7855a2c7b67693a461dbff93a9f')")
      }

      // Used for destructive migration: drops the table, then notifies each registered callback.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `dream`")
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // Stored before the invalidation tracker is initialized, which works on this open
        // database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Compares the expected column set and creation SQL with what the file holds. Any
      // difference, including a missing tokenize or notindexed option, returns a failed result
      // with both descriptions, and Room then refuses the database. A packaged dreams.db must
      // therefore declare dream exactly as above.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsDream: HashSet<String> = HashSet<String>(8)
        _columnsDream.add("category")
        _columnsDream.add("dreamland")
        _columnsDream.add("oneiromancy")
        _columnsDream.add("zy_oneiromancy")
        _columnsDream.add("stock")
        _columnsDream.add("zg_oneiromancy")
        _columnsDream.add("psychology")
        _columnsDream.add("case")
        val _infoDream: FtsTableInfo = FtsTableInfo("dream", _columnsDream,
            "CREATE VIRTUAL TABLE IF NOT EXISTS `dream` USING FTS4(`category` INTEGER NOT NULL, `dreamland` TEXT NOT NULL, `oneiromancy` TEXT, `zy_oneiromancy` TEXT, `stock` TEXT, `zg_oneiromancy` TEXT, `psychology` TEXT, `case` TEXT, tokenize=icu, notindexed=`category`)")
        val _existingDream: FtsTableInfo = FtsTableInfo.read(db, "dream")
        if (!_infoDream.equals(_existingDream)) {
          return RoomOpenHelper.ValidationResult(false, """
              |dream(com.brivevel.calendar.db.dream.Dream).
              | Expected:
              |${_infoDream}
              | Found:
              |${_existingDream}
              """.trimMargin())
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "c935a7855a2c7b67693a461dbff93a9f", "1ec22a38676849606569a5f48509b4e5")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The helper comes from the factory configured on the builder and uses the database file name
    // from the configuration.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(1)
    // Maps dream to its shadow table dream_content, so writes that change the content table still
    // notify observers of dream.
    _shadowTablesMap["dream"] = "dream_content"
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "dream")
  }

  public override fun clearAllTables() {
    // Must not run on the main thread. The finally block always checkpoints the WAL, but runs
    // VACUUM only when no outer transaction is open, because VACUUM fails inside one.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `dream`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // DreamDao declares no type converters.
    _typeConvertersMap.put(DreamDao::class.java, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    // No auto-migration specs or auto-migrations exist, so this set and the list below stay empty.
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the same lazily built DAO on every call.
   */
  public override fun dreamDao(): DreamDao = _dreamDao.value
}
