/*
 * Emits one empty dream list to the given collector.
 */
package ads3

import dreamdb.Dream
import kotlinx.coroutines.flow.FlowCollector

class EmptyDreamsOnErrorCoroutine {

    suspend fun emitTo(collector: FlowCollector<List<Dream>>) {
        collector.emit(emptyList())
    }

}
