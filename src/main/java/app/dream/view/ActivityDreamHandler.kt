package app.dream.view

import com.brivevel.calendar.dream.ui.OneiromancyActivity
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/**
 * Shows the full-screen video ad that the shared view model posts; a null value shows nothing.
 */
class ActivityDreamHandler(private val activity: OneiromancyActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val ad = value as TTFullScreenVideoAd? ?: return
        ad.setFullScreenVideoAdInteractionListener(OneiromancyActivity.FullScreenAdListener(activity, ad))
        ad.showFullScreenVideoAd(activity)
    }
}
