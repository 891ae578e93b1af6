/*
 * Holds a DreamDatabase and builds fuzzy-search flows from three emitting functions that each
 * query its DAO. The Factory creates holders.
 */
package app.dream

import com.brivevel.calendar.db.dream.DreamDatabase
import dreamdb.Dream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class DreamDatabaseHolder(val database: DreamDatabase) {

    /**
     * Full-text search first; if it fails, the LIKE search; if that fails too, an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    fun fuzzySearch(keyword: String): Flow<List<Dream>> =
        flow<Any> { emitFuzzySearch(this@DreamDatabaseHolder, keyword) }
            .catch { emitFuzzySearchError(this@DreamDatabaseHolder, keyword) }
            .catch { emitFuzzySearchEmpty() } as Flow<List<Dream>>

    /**
     * create is synchronized but returns a new holder on every call, with nothing cached.
     */
    class Factory {
        @Synchronized
        fun create(database: DreamDatabase): DreamDatabaseHolder {
            return DreamDatabaseHolder(database)
        }
    }

    companion object {
        val factory: Factory = Factory()
    }
}
