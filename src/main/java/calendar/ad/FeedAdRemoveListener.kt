/*
 * Removes a feed ad's view from the history screen's ad manager when a dislike option is selected;
 * only type 0 does anything.
 */
package calendar.ad

import ad.DislikeListener
import com.bytedance.sdk.openadsdk.TTFeedAd
import callback.FeedAdManager

class FeedAdRemoveListener(val type: Int, val loader: HistoryAdLoader, val ad: TTFeedAd) :
    DislikeListener() {

    /**
     * 删除当前不喜欢广告
     */
    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        when (type) {
            0 -> {
                val adManager: FeedAdManager = loader.view
                adManager.removeFirstNativeExpressAd(ad.adView)
            }
        }
    }
}
