/*
 * Adds a rendered feed ad's view to the history screen's ad manager; only type 0 does anything.
 */
package calendar.ad

import ad.RenderListener
import android.view.View
import com.bytedance.sdk.openadsdk.TTFeedAd
import callback.FeedAdManager

class FeedAdAddListener(val type: Int, val loader: HistoryAdLoader, val ad: TTFeedAd) :
    RenderListener() {

    /**
     * 视图渲染完成后回调
     * 将视图展示在HistoryRecord页面
     */
    override fun onRenderSuccess(ad: View?, width: Float, height: Float, enforce: Boolean) {
        when (type) {
            0 -> {
                val adManager: FeedAdManager = loader.view
                // this.ad is needed because the parameter named ad shadows the TTFeedAd property.
                adManager.addFirstNativeExpressAd(this.ad.adView)
            }
        }
    }


}
