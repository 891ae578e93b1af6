/*
 * Adapts an ActivityDreamHandler into a LiveData Observer and forwards each changed value to it.
 * Equality and hash code follow the wrapped handler, so two adapters around the same handler
 * compare equal.
 */
package app.dream.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter(@JvmField val function: ActivityDreamHandler) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            function == (other as FunctionAdapter).functionDelegate
        } else false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
