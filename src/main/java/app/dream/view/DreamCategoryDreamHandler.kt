/*
 * Handles a dream click from the category screen by publishing the dream to the fragment's shared
 * view model and asking the hosting OneiromancyActivity to show its content.
 */
package app.dream.view

import androidx.lifecycle.Lifecycle
import com.brivevel.calendar.dream.ui.DreamCategoryFragment
import com.brivevel.calendar.dream.ui.OneiromancyActivity
import dreamdb.Dream

class DreamCategoryDreamHandler(
    @JvmField val fragment: DreamCategoryFragment
) : BaseCategoryListener() {

    override fun onDreamClick(dream: Dream) {

        val lifecycle = fragment.lifecycle

        // Clicks that arrive before the fragment reaches STARTED are ignored.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {

            return

        }

        fragment.getViewModel()

        fragment.sharedViewModel.dreamLiveData.value = dream

        val activity = fragment.requireActivity() as OneiromancyActivity

        activity.showDreamOf(dream.content)

    }
}
