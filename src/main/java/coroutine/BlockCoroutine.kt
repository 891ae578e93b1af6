/*
 * Runs a suspend block with a receiver as a continuation state machine. The first resume starts
 * the block with this as its continuation, the second returns the block's result, and any later
 * resume throws.
 */
package coroutine

import kotlin.coroutines.Continuation
import t8.g_2

//state machine for suspend fun( Any.() -> Unit)
class BlockCoroutine(val block: suspend Any.() -> Unit, completion: Continuation<Any?>, val receiver: Continuation<Any?>) : g_2(completion) {
    /**
     * 0 before start, 1 after the block was started, 2 once finished.
     */
    var state: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (state) {
            0 -> {
                state = 1
                // Rethrows a failure that was passed in before the block started.
                result.getOrThrow()
                (block as Function2<Any, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                state = 2
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
