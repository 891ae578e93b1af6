/*
 * Routes a back-press callback to OneiromancyActivity.handleBackPress and ignores the callback
 * object, so the activity decides what back does.
 */
package app.dream.view

import androidx.activity.OnBackPressedCallback
import com.brivevel.calendar.dream.ui.OneiromancyActivity

class OneiromancyBackHandler(
    @JvmField val activity: OneiromancyActivity
) : Function1<OnBackPressedCallback, Unit> {

    override fun invoke(callback: OnBackPressedCallback) {

        activity.handleBackPress()

    }


}
