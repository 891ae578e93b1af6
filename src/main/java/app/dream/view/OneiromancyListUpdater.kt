package app.dream.view

import com.brivevel.calendar.dream.ui.OneiromancyAdapter
import com.brivevel.calendar.dream.ui.OneiromancyFragment
import dream.Oneiromancy

class OneiromancyListUpdater(
    @JvmField val fragment: OneiromancyFragment
) : Function1<List<Oneiromancy>, Unit> {

    override fun invoke(dreams: List<Oneiromancy>) {

        val binding = fragment.binding

        val adapter = binding.list.adapter as OneiromancyAdapter

        val removedCount = adapter.items.size

        // Swaps the adapter's items in place, then reports every old row as removed and every new
        // row as inserted starting at position 0.
        with(adapter.items) {

            clear()

            addAll(dreams)

        }

        adapter.notifyItemRangeRemoved(0, removedCount)

        adapter.notifyItemRangeInserted(0, dreams.size)

    }
}
