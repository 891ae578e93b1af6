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

        // Swaps the adapter's items in place, then reports every new row as inserted starting at
        // position 0.
        with(adapter.items) {

            clear()

            addAll(dreams)

        }

        adapter.notifyItemRangeInserted(0, dreams.size)

    }
}
