package app.dream.view

import android.view.View
import com.brivevel.calendar.dream.ui.DreamlandAdapter
import com.brivevel.calendar.dream.ui.DreamlandFragment

class DreamlandListUpdater(
    @JvmField val fragment: DreamlandFragment
) : Function1<List<Any>, Unit> {

    override fun invoke(dreams: List<Any>) {

        val binding = fragment.binding

        val adapter = binding.dreamList.adapter as DreamlandAdapter

        // Replaces the items in place, reports the old rows as removed and the new ones as
        // inserted from 0; the progress bar is hidden once data arrives.
        val removed = adapter.items.size

        with(adapter.items) {

            clear()

            addAll(dreams)
        }

        adapter.notifyItemRangeRemoved(0, removed)

        adapter.notifyItemRangeInserted(0, dreams.size)

        binding.progressBar.visibility = View.GONE

    }

}
