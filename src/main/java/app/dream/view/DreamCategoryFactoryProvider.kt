/*
 * Supplies the fragment's view model factory on each invocation, reading it from the fragment at
 * call time rather than at construction.
 */
package app.dream.view

import com.brivevel.calendar.dream.ui.DreamCategoryFragment
import com.brivevel.calendar.dream.viewmodel.DreamCategoryViewModelFactory

class DreamCategoryFactoryProvider(
    @JvmField val fragment: DreamCategoryFragment
) : Function0<DreamCategoryViewModelFactory> {

    override fun invoke(): DreamCategoryViewModelFactory {

        return fragment.viewModelFactory

    }
}
