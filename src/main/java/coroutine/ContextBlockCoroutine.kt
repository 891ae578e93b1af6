/*
 * Uses the same three-state machine as BlockCoroutine, but its base class also takes a context.
 * State 0 starts the block on receiver with this as the continuation, state 1 returns the resumed
 * result, and any later call throws.
 */
package coroutine

import kotlin.coroutines.Continuation
import app.coroutine.internal.h_2
import t8.c

class ContextBlockCoroutine(completion: Continuation<Any?>, context: h_2, val block: suspend Any.() -> Unit, val receiver: Continuation<Any?>) : c(completion, context){
    var state : Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any?{
        return when(state){
            0 -> {
                state = 1
                // A failed result passed in at start is rethrown, and the block is not run.
                result.getOrThrow()
                (block as Function2<Any, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                state = 2
                result.getOrThrow()
            }
            else -> {
                throw IllegalStateException("This coroutine had already completed")
            }
        }
    }
}
