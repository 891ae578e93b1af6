/*
 * Helper that fails a suspended call by resuming its coroutine with an exception from
 * Dispatchers.Default.
 */
@file:JvmName("KotlinExtensions")

package retrofit2

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// delivers the exception through a dispatch instead of throwing it directly
suspend fun suspendAndThrow(e: Exception): Nothing {
    suspendCoroutineUninterceptedOrReturn<Nothing> {
        Dispatchers.Default.dispatch(
            it.context,
            Runnable { it.intercepted().resumeWith(kotlin.Result.failure(e)) }
        )
        // Returning COROUTINE_SUSPENDED makes the caller wait; the dispatched Runnable later
        // resumes the intercepted continuation with the failure.
        COROUTINE_SUSPENDED
    }
}
