/*
 * Renders the result of a dream keyword search in the search bar fragment. A non-empty result
 * inflates the suggestion list on first use, refills its adapter and sets the fragment background
 * to white. An empty result hides the list and sets the background back to color_80F2F2F2. The
 * fragment's view stub and its inflated root are state shared across calls. The adapter is created
 * once, on the call that inflates the stub, and later calls reach it through root.adapter.
 */
package app.dream.view

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivevel.calendar.dream.ui.AssociationsAdapter
import com.brivevel.calendar.dream.ui.SearchBarFragment
import com.brilavia.android.calendar.R
import dreamdb.Dream

/**
 * Kind 0 shows dream search suggestions under the search bar. Any other kind hands both values, as
 * strings, joined.
 */
class SearchAssociationsConsumer(val kind: Int, val target: Any?) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        when (kind) {
            0 -> {
                val dreams = result as List<Dream>
                target as SearchBarFragment
                if (dreams.isNotEmpty()) {
                    val stub = target.viewStub
                    // A non-null stub.viewStub means the stub is not yet inflated, so this branch
                    // runs only on the first non-empty result. Making the stub visible inflates
                    // it, and the adapter is attached then.
                    if (stub.viewStub != null) {
                        stub.viewStub?.visibility = View.VISIBLE
                        val root = target.viewStub.root
                        if (root is RecyclerView) {
                            val adapter = AssociationsAdapter(target)
                            root.setLayoutManager(LinearLayoutManager(target._mContext))
                            root.setAdapter(adapter)
                        }
                    }
                    val root2 = target.viewStub.root
                    if (root2 is RecyclerView) {
                        root2.visibility = View.VISIBLE
                        val adapter2 = root2.adapter as AssociationsAdapter
                        // The whole list is replaced, not merged. For example, results [A,B]
                        // arriving after [C] leave the adapter holding exactly [A,B].
                        val items = adapter2.items
                        items.clear()
                        items.addAll(dreams)
                        adapter2.notifyDataSetChanged()
                    }
                    target.view?.let { view ->
                        view.setBackgroundColor(ContextCompat.getColor(target._mContext!!, android.R.color.white))
                    }
                } else {
                    val root3 = target.viewStub.root
                    // The root is null if the stub was never inflated, so an empty first result
                    // changes only the background.
                    root3?.visibility = View.GONE
                    target.view?.let { view2 ->
                        view2.setBackgroundColor(ContextCompat.getColor(target._mContext!!, R.color.color_80F2F2F2))
                    }
                }
            }
            else -> return (target as String) + (result as String)
        }
        // Kind 0 always returns Unit; only the other kind returns a computed value.
        return Unit
    }
}
