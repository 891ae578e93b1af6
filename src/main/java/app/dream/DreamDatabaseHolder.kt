package app.dream

import com.brivevel.calendar.db.dream.DreamDatabase

/**
 * Wraps one DreamDatabase; create always returns a new holder, never a cached one.
 */
class DreamDatabaseHolder(val database: DreamDatabase) {

    class Factory {
        /**
         * Locks the shared Factory instance, so concurrent create calls run one at a time.
         */
        @Synchronized
        fun create(database: DreamDatabase): DreamDatabaseHolder {
            return DreamDatabaseHolder(database)
        }
    }

    companion object {
        val factory: Factory = Factory()
    }
}
