/*
 * Logs the throwable's stack trace and emits null, so cache readers get null instead of an
 * exception.
 */
package app.repo

import android.util.Log
import com.brivevel.tailor.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class DailyWeatherCacheErrorHandler(private val collector: FlowCollector<String?>) {
    suspend fun handle(throwable: Throwable) {
        Logger.i(Log.getStackTraceString(throwable))
        collector.emit(null)
    }
}
