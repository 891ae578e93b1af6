/*
 * Implements DreamDao on Room over the dream table with one insert and four reads. The insert
 * writes every Dream field, and each read maps every column of each row back into a Dream. All
 * methods share the RoomDatabase given to the constructor, and the insertion adapter is built once
 * and reused. Each read acquires a pooled RoomSQLiteQuery, binds its keyword, walks a cursor and
 * converts rows in the same fixed way. insert and query block the caller's thread, while getAll,
 * searchByLike and searchByMatch are suspend functions that run their cursor through
 * CoroutinesRoom.execute.
 */
package com.brivevel.calendar.db.dream

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import dreamdb.Dream
import dreamdb.DreamDao
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
class DreamDao_Impl(
  private val __db: RoomDatabase
) : DreamDao {
  /**
   * Holds the compiled insert statement for this DAO instance and is reused by every call to
   * insert.
   */
  private val __insertionAdapterOfDream: EntityInsertionAdapter<Dream>

  init {
    this.__insertionAdapterOfDream = object : EntityInsertionAdapter<Dream>(__db) {
      // INSERT OR REPLACE makes a row that conflicts on a constraint replace the stored one
      // instead of failing. The eight listed columns fix the placeholder positions 1 to 8 that
      // bind fills.
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `dream` (`category`,`dreamland`,`oneiromancy`,`zy_oneiromancy`,`stock`,`zg_oneiromancy`,`psychology`,`case`) VALUES (?,?,?,?,?,?,?,?)"

      // Binds by 1-based position in the column list above, so a field bound to the wrong index
      // lands in the wrong column without any error. category goes in as a Long, and dreamland is
      // bound directly because it is non-null.
      override fun bind(statement: SupportSQLiteStatement, entity: Dream) {
        statement.bindLong(1, entity.category.toLong())
        statement.bindString(2, entity.dreamland)
        // Nullable fields take bindNull when absent, because bindString accepts only a non-null
        // String.
        val _tmpOneiromancy: String? = entity.oneiromancy
        if (_tmpOneiromancy == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpOneiromancy)
        }
        val _tmpZyOneiromancy: String? = entity.zyOneiromancy
        if (_tmpZyOneiromancy == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpZyOneiromancy)
        }
        val _tmpStock: String? = entity.stock
        if (_tmpStock == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpStock)
        }
        val _tmpZgOneiromancy: String? = entity.zgOneiromancy
        if (_tmpZgOneiromancy == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpZgOneiromancy)
        }
        val _tmpPsychology: String? = entity.psychology
        if (_tmpPsychology == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmpPsychology)
        }
        // The property is case_ but the column is case, a SQL keyword, which is why the column
        // list quotes it in backticks.
        val _tmpCase: String? = entity.case_
        if (_tmpCase == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmpCase)
        }
      }
    }
  }

  /**
   * Runs on the caller's thread inside its own transaction and returns the row id of the written
   * row.
   */
  override fun insert(dream: Dream): Long {
    // Fails fast when called inside a suspending Room transaction, which this blocking path cannot
    // join.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfDream.insertAndReturnId(dream)
      // Marking success before endTransaction commits the insert. If insertAndReturnId throws,
      // this step is skipped and the finally block rolls the transaction back.
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Returns every row of dream, or an empty list for an empty table. The query runs through
   * CoroutinesRoom.execute outside a transaction, and the cancellation signal lets a cancelled
   * coroutine abort it.
   */
  override suspend fun getAll(): List<Dream> {
    val _sql: String = "SELECT * FROM dream"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    return CoroutinesRoom.execute(__db, false, createCancellationSignal(), object :
        Callable<List<Dream>> {
      override fun call(): List<Dream> {
        // This four-argument call resolves to the imported Room query helper, not to this DAO's
        // one-argument query method.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Columns are looked up by name once before the loop, so the SELECT * column order does
          // not matter. A missing column throws here before any row is read.
          val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _cursorIndexOfDreamland: Int = getColumnIndexOrThrow(_cursor, "dreamland")
          val _cursorIndexOfOneiromancy: Int = getColumnIndexOrThrow(_cursor, "oneiromancy")
          val _cursorIndexOfZyOneiromancy: Int = getColumnIndexOrThrow(_cursor, "zy_oneiromancy")
          val _cursorIndexOfStock: Int = getColumnIndexOrThrow(_cursor, "stock")
          val _cursorIndexOfZgOneiromancy: Int = getColumnIndexOrThrow(_cursor, "zg_oneiromancy")
          val _cursorIndexOfPsychology: Int = getColumnIndexOrThrow(_cursor, "psychology")
          val _cursorIndexOfCase: Int = getColumnIndexOrThrow(_cursor, "case")
          val _result: MutableList<Dream> = mutableListOf()
          while(_cursor.moveToNext()) {
            val _item: Dream
            val _tmpCategory: Int
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory)
            val _tmpDreamland: String
            // Read without a null check because the schema declares dreamland NOT NULL.
            _tmpDreamland = _cursor.getString(_cursorIndexOfDreamland)
            val _tmpOneiromancy: String?
            if (_cursor.isNull(_cursorIndexOfOneiromancy)) {
              _tmpOneiromancy = null
            } else {
              _tmpOneiromancy = _cursor.getString(_cursorIndexOfOneiromancy)
            }
            val _tmpZyOneiromancy: String?
            if (_cursor.isNull(_cursorIndexOfZyOneiromancy)) {
              _tmpZyOneiromancy = null
            } else {
              _tmpZyOneiromancy = _cursor.getString(_cursorIndexOfZyOneiromancy)
            }
            val _tmpStock: String?
            if (_cursor.isNull(_cursorIndexOfStock)) {
              _tmpStock = null
            } else {
              _tmpStock = _cursor.getString(_cursorIndexOfStock)
            }
            val _tmpZgOneiromancy: String?
            if (_cursor.isNull(_cursorIndexOfZgOneiromancy)) {
              _tmpZgOneiromancy = null
            } else {
              _tmpZgOneiromancy = _cursor.getString(_cursorIndexOfZgOneiromancy)
            }
            val _tmpPsychology: String?
            if (_cursor.isNull(_cursorIndexOfPsychology)) {
              _tmpPsychology = null
            } else {
              _tmpPsychology = _cursor.getString(_cursorIndexOfPsychology)
            }
            val _tmpCase: String?
            if (_cursor.isNull(_cursorIndexOfCase)) {
              _tmpCase = null
            } else {
              _tmpCase = _cursor.getString(_cursorIndexOfCase)
            }
            // Dream's constructor order differs from the column order: dreamland, oneiromancy and
            // zy_oneiromancy come first, then category, then the rest. Swapping two of the String
            // arguments would compile and silently put values in the wrong properties.
            _item = Dream(_tmpDreamland,_tmpOneiromancy,_tmpZyOneiromancy,_tmpCategory,_tmpStock,_tmpZgOneiromancy,_tmpPsychology,_tmpCase)
            _result.add(_item)
          }
          return _result
        } finally {
          // The cursor is closed and the pooled statement released even when a lookup or a row
          // read throws.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Blocking full-text search over the oneiromancy column only. The keyword is bound as an FTS
   * query string, so SQLite interprets full-text syntax in it, such as a trailing * for a prefix,
   * instead of matching it literally.
   */
  override fun query(keyword: String): List<Dream> {
    val _sql: String = "SELECT * FROM dream WHERE oneiromancy MATCH ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, keyword)
    // Checked after binding but before touching the database, because this method runs its cursor
    // on the caller's thread.
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
      val _cursorIndexOfDreamland: Int = getColumnIndexOrThrow(_cursor, "dreamland")
      val _cursorIndexOfOneiromancy: Int = getColumnIndexOrThrow(_cursor, "oneiromancy")
      val _cursorIndexOfZyOneiromancy: Int = getColumnIndexOrThrow(_cursor, "zy_oneiromancy")
      val _cursorIndexOfStock: Int = getColumnIndexOrThrow(_cursor, "stock")
      val _cursorIndexOfZgOneiromancy: Int = getColumnIndexOrThrow(_cursor, "zg_oneiromancy")
      val _cursorIndexOfPsychology: Int = getColumnIndexOrThrow(_cursor, "psychology")
      val _cursorIndexOfCase: Int = getColumnIndexOrThrow(_cursor, "case")
      // Sized from the cursor's row count, since the whole result is read into memory here anyway.
      val _result: MutableList<Dream> = ArrayList<Dream>(_cursor.getCount())
      while(_cursor.moveToNext()) {
        val _item: Dream
        val _tmpCategory: Int
        _tmpCategory = _cursor.getInt(_cursorIndexOfCategory)
        val _tmpDreamland: String
        _tmpDreamland = _cursor.getString(_cursorIndexOfDreamland)
        val _tmpOneiromancy: String?
        if (_cursor.isNull(_cursorIndexOfOneiromancy)) {
          _tmpOneiromancy = null
        } else {
          _tmpOneiromancy = _cursor.getString(_cursorIndexOfOneiromancy)
        }
        val _tmpZyOneiromancy: String?
        if (_cursor.isNull(_cursorIndexOfZyOneiromancy)) {
          _tmpZyOneiromancy = null
        } else {
          _tmpZyOneiromancy = _cursor.getString(_cursorIndexOfZyOneiromancy)
        }
        val _tmpStock: String?
        if (_cursor.isNull(_cursorIndexOfStock)) {
          _tmpStock = null
        } else {
          _tmpStock = _cursor.getString(_cursorIndexOfStock)
        }
        val _tmpZgOneiromancy: String?
        if (_cursor.isNull(_cursorIndexOfZgOneiromancy)) {
          _tmpZgOneiromancy = null
        } else {
          _tmpZgOneiromancy = _cursor.getString(_cursorIndexOfZgOneiromancy)
        }
        val _tmpPsychology: String?
        if (_cursor.isNull(_cursorIndexOfPsychology)) {
          _tmpPsychology = null
        } else {
          _tmpPsychology = _cursor.getString(_cursorIndexOfPsychology)
        }
        val _tmpCase: String?
        if (_cursor.isNull(_cursorIndexOfCase)) {
          _tmpCase = null
        } else {
          _tmpCase = _cursor.getString(_cursorIndexOfCase)
        }
        _item = Dream(_tmpDreamland,_tmpOneiromancy,_tmpZyOneiromancy,_tmpCategory,_tmpStock,_tmpZgOneiromancy,_tmpPsychology,_tmpCase)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Substring search: a row matches when keyword appears anywhere in dreamland or oneiromancy. For
   * example, keyword "fish" is tested as %fish% against both columns. SQLite table names are
   * case-insensitive, so Dream here is the dream table, and the same keyword fills both
   * placeholders. Percent signs and underscores inside keyword are not escaped and act as LIKE
   * wildcards. LIKE does not use the full-text index.
   */
  override suspend fun searchByLike(keyword: String): List<Dream> {
    val _sql: String =
        "SELECT * FROM Dream WHERE dreamland LIKE '%' || ? || '%' OR oneiromancy LIKE '%' || ? || '%'"
    val _statement: RoomSQLiteQuery = acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, keyword)
    _argIndex = 2
    _statement.bindString(_argIndex, keyword)
    return CoroutinesRoom.execute(__db, false, createCancellationSignal(), object :
        Callable<List<Dream>> {
      override fun call(): List<Dream> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _cursorIndexOfDreamland: Int = getColumnIndexOrThrow(_cursor, "dreamland")
          val _cursorIndexOfOneiromancy: Int = getColumnIndexOrThrow(_cursor, "oneiromancy")
          val _cursorIndexOfZyOneiromancy: Int = getColumnIndexOrThrow(_cursor, "zy_oneiromancy")
          val _cursorIndexOfStock: Int = getColumnIndexOrThrow(_cursor, "stock")
          val _cursorIndexOfZgOneiromancy: Int = getColumnIndexOrThrow(_cursor, "zg_oneiromancy")
          val _cursorIndexOfPsychology: Int = getColumnIndexOrThrow(_cursor, "psychology")
          val _cursorIndexOfCase: Int = getColumnIndexOrThrow(_cursor, "case")
          val _result: MutableList<Dream> = mutableListOf()
          while(_cursor.moveToNext()) {
            val _item: Dream
            val _tmpCategory: Int
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory)
            val _tmpDreamland: String
            _tmpDreamland = _cursor.getString(_cursorIndexOfDreamland)
            val _tmpOneiromancy: String?
            if (_cursor.isNull(_cursorIndexOfOneiromancy)) {
              _tmpOneiromancy = null
            } else {
              _tmpOneiromancy = _cursor.getString(_cursorIndexOfOneiromancy)
            }
            val _tmpZyOneiromancy: String?
            if (_cursor.isNull(_cursorIndexOfZyOneiromancy)) {
              _tmpZyOneiromancy = null
            } else {
              _tmpZyOneiromancy = _cursor.getString(_cursorIndexOfZyOneiromancy)
            }
            val _tmpStock: String?
            if (_cursor.isNull(_cursorIndexOfStock)) {
              _tmpStock = null
            } else {
              _tmpStock = _cursor.getString(_cursorIndexOfStock)
            }
            val _tmpZgOneiromancy: String?
            if (_cursor.isNull(_cursorIndexOfZgOneiromancy)) {
              _tmpZgOneiromancy = null
            } else {
              _tmpZgOneiromancy = _cursor.getString(_cursorIndexOfZgOneiromancy)
            }
            val _tmpPsychology: String?
            if (_cursor.isNull(_cursorIndexOfPsychology)) {
              _tmpPsychology = null
            } else {
              _tmpPsychology = _cursor.getString(_cursorIndexOfPsychology)
            }
            val _tmpCase: String?
            if (_cursor.isNull(_cursorIndexOfCase)) {
              _tmpCase = null
            } else {
              _tmpCase = _cursor.getString(_cursorIndexOfCase)
            }
            _item = Dream(_tmpDreamland,_tmpOneiromancy,_tmpZyOneiromancy,_tmpCategory,_tmpStock,_tmpZgOneiromancy,_tmpPsychology,_tmpCase)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Full-text match of keyword against dreamland or oneiromancy, with the same keyword bound to
   * both placeholders. Unlike searchByLike it goes through the FTS index and its tokenizer, so it
   * matches tokens rather than arbitrary substrings.
   */
  override suspend fun searchByMatch(keyword: String): List<Dream> {
    val _sql: String = "SELECT * FROM dream WHERE dreamland MATCH ? OR oneiromancy MATCH ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, keyword)
    _argIndex = 2
    _statement.bindString(_argIndex, keyword)
    return CoroutinesRoom.execute(__db, false, createCancellationSignal(), object :
        Callable<List<Dream>> {
      override fun call(): List<Dream> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
          val _cursorIndexOfDreamland: Int = getColumnIndexOrThrow(_cursor, "dreamland")
          val _cursorIndexOfOneiromancy: Int = getColumnIndexOrThrow(_cursor, "oneiromancy")
          val _cursorIndexOfZyOneiromancy: Int = getColumnIndexOrThrow(_cursor, "zy_oneiromancy")
          val _cursorIndexOfStock: Int = getColumnIndexOrThrow(_cursor, "stock")
          val _cursorIndexOfZgOneiromancy: Int = getColumnIndexOrThrow(_cursor, "zg_oneiromancy")
          val _cursorIndexOfPsychology: Int = getColumnIndexOrThrow(_cursor, "psychology")
          val _cursorIndexOfCase: Int = getColumnIndexOrThrow(_cursor, "case")
          val _result: MutableList<Dream> = mutableListOf()
          while(_cursor.moveToNext()) {
            val _item: Dream
            val _tmpCategory: Int
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory)
            val _tmpDreamland: String
            _tmpDreamland = _cursor.getString(_cursorIndexOfDreamland)
            val _tmpOneiromancy: String?
            if (_cursor.isNull(_cursorIndexOfOneiromancy)) {
              _tmpOneiromancy = null
            } else {
              _tmpOneiromancy = _cursor.getString(_cursorIndexOfOneiromancy)
            }
            val _tmpZyOneiromancy: String?
            if (_cursor.isNull(_cursorIndexOfZyOneiromancy)) {
              _tmpZyOneiromancy = null
            } else {
              _tmpZyOneiromancy = _cursor.getString(_cursorIndexOfZyOneiromancy)
            }
            val _tmpStock: String?
            if (_cursor.isNull(_cursorIndexOfStock)) {
              _tmpStock = null
            } else {
              _tmpStock = _cursor.getString(_cursorIndexOfStock)
            }
            val _tmpZgOneiromancy: String?
            if (_cursor.isNull(_cursorIndexOfZgOneiromancy)) {
              _tmpZgOneiromancy = null
            } else {
              _tmpZgOneiromancy = _cursor.getString(_cursorIndexOfZgOneiromancy)
            }
            val _tmpPsychology: String?
            if (_cursor.isNull(_cursorIndexOfPsychology)) {
              _tmpPsychology = null
            } else {
              _tmpPsychology = _cursor.getString(_cursorIndexOfPsychology)
            }
            val _tmpCase: String?
            if (_cursor.isNull(_cursorIndexOfCase)) {
              _tmpCase = null
            } else {
              _tmpCase = _cursor.getString(_cursorIndexOfCase)
            }
            _item = Dream(_tmpDreamland,_tmpOneiromancy,_tmpZyOneiromancy,_tmpCategory,_tmpStock,_tmpZgOneiromancy,_tmpPsychology,_tmpCase)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }
}
