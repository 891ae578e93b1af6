/*
 * Kind 0 shows a short toast for a string resource id, using the application context, only while
 * the search bar fragment is at least RESUMED. Any other kind runs the target as a no-argument
 * function and returns its result.
 */
package app.dream.view

import android.widget.Toast
import androidx.lifecycle.Lifecycle
import com.brivevel.calendar.dream.ui.SearchBarFragment

class SearchToastConsumer(val kind: Int, val target: Any) : (Any?) -> Any? {
    override fun invoke(t: Any?): Any? {
        when (kind) {
            0 -> {
                val resId = t as Int?
                target as SearchBarFragment
                if (target.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    val appContext = target._mContext?.applicationContext
                    Toast.makeText(appContext, resId!!, Toast.LENGTH_SHORT).show()
                }
            }
            else -> return (target as Function0<*>).invoke()
        }
        return Unit
    }
}
