/*
 * Returns the DreamlandFragment's view model factory on each invocation, read from the fragment at
 * call time.
 */
package app.dream.view

import com.brivevel.calendar.dream.ui.DreamlandFragment
import com.brivevel.calendar.dream.viewmodel.DreamlandViewModelFactory

class DreamlandFactoryProvider(
    @JvmField val fragment: DreamlandFragment
) : Function0<DreamlandViewModelFactory> {

    override fun invoke(): DreamlandViewModelFactory {

        return fragment.viewModelFactory

    }

}
