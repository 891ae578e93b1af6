/*
 * Loads dreams on the IO dispatcher and turns a load failure into an empty list. It then collects
 * the result with DreamListCollector in the caller's context, which keeps view work off IO.
 */
package ads3

import com.brivevel.calendar.home.presenter.MainPresenter
import dreamdb.Dream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class QueryOneiromancyCoroutine(private val presenter: MainPresenter) {

    suspend fun run() {
        flow<List<Dream>> { LoadDreamsCoroutine().emitTo(this) }
            .catch { EmptyDreamsOnErrorCoroutine().emitTo(this) }
            .flowOn(Dispatchers.IO)
            .collect(DreamListCollector(presenter))
    }

}
