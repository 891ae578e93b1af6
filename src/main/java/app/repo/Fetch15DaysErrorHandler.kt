/*
 * Logs any throwable's stack trace at info level, then emits a null HttpResponse, so collectors
 * get null instead of an exception.
 */
package app.repo

import android.util.Log
import app.http.HttpResponse
import com.brivevel.tailor.Logger
import kotlinx.coroutines.flow.FlowCollector

class Fetch15DaysErrorHandler(private val collector: FlowCollector<HttpResponse?>) {

    suspend fun handle(throwable: Throwable) {
        Logger.i(Log.getStackTraceString(throwable))
        collector.emit(null)
    }

}
