/*
 * Opens the dream database through its factory and emits the DAO's getAll result once.
 */
package ads3

import com.brivevel.calendar.db.dream.DreamDatabase
import app.common.AppConfig
import app.dream.DreamDatabaseHolder
import dreamdb.Dream
import kotlinx.coroutines.flow.FlowCollector

class LoadDreamsCoroutine {

    suspend fun emitTo(collector: FlowCollector<List<Dream>>) {
        // The context assertion throws when no context is held; QueryOneiromancyCoroutine catches
        // that and emits an empty list instead.
        val factory = DreamDatabaseHolder.factory
            .create(
                DreamDatabase
                    .getInstance(
                        AppConfig
                            .AppContextHolder
                            .instance
                            .getContext()!!)
            )
        collector.emit(factory.database.dreamDao().getAll())
    }

}
