package app.dream.view

import com.brivevel.calendar.dream.ui.DreamCategoryAdapter
import com.brivevel.calendar.dream.ui.DreamCategoryFragment
import dream.TripleDreams

class DreamCategoryListUpdater(
    @JvmField val fragment: DreamCategoryFragment
) : Function1<List<TripleDreams>, Unit> {

    override fun invoke(categories: List<TripleDreams>) {

        val binding = fragment.binding

        val adapter = binding.categoryList.adapter as DreamCategoryAdapter

        // Replaces the adapter's items in place, reporting the old list as removed and then the
        // whole new list as inserted from position 0.
        with(adapter.items) {

            val oldSize = size

            clear()

            adapter.notifyItemRangeRemoved(0, oldSize)

            addAll(categories)
        }

        adapter.notifyItemRangeInserted(0, categories.size)

    }
}
