/*
 * Picks up to three flagged dream texts at random from an emitted list and shows them on the home
 * fragment's content layout. The pool holds the first 25 flagged entries. Nothing is drawn when no
 * entry is flagged, when the home fragment is gone or detached, or when its binding is null.
 */
package ads3

import android.view.View
import android.widget.TextView
import com.brivevel.calendar.home.presenter.MainPresenter
import com.brilavia.android.calendar.R
import com.sigmob.sdk.nativead.DreamCardClickListener
import dreamdb.Dream
import java.util.LinkedList
import kotlinx.coroutines.flow.FlowCollector

class DreamListCollector(private val presenter: MainPresenter) : FlowCollector<List<Dream>> {

    override suspend fun emit(value: List<Dream>) {
        val filter = LinkedList<String>()
        for (i in value.indices) {
            // Only entries with the lowest flag bit set are offered
            if ((value[i].flags and 1) != 0) {
                filter.add(value[i].text)
                // Stops once 25 texts are collected, so later flagged entries never enter the
                // pool.
                if (filter.size > 24) {
                    break
                }
            }
        }
        if (filter.isNotEmpty()) {
            val homeFragment = presenter.homeFragment
            // With only two candidates, q has two items, so only the second view is set and made
            // visible.
            val q = filter.shuffled().take(3)
            if (!homeFragment.isGoneOrDetached()) {
                val binding = homeFragment.binding
                if (binding != null) {
                    val ul = binding.contentStub.inflate()
                    ul.findViewById<TextView>(R.id.first_dream).text = q[0]
                    if (q.size > 1) {
                        val tv = ul.findViewById<TextView>(R.id.second_dream)
                        tv.text = q[1]
                        tv.visibility = View.VISIBLE
                    }
                    if (q.size > 2) {
                        val tv = ul.findViewById<TextView>(R.id.third_dream)
                        tv.text = q[2]
                        tv.visibility = View.VISIBLE
                    }
                    ul.setOnClickListener(DreamCardClickListener(2, ul))
                }
            }
        }
    }

}
