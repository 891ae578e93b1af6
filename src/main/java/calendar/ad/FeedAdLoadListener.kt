package calendar.ad

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd

/**
 * The history page's feed ads: each loaded ad is rendered into the list, and a dislike removes it.
 */
class FeedAdLoadListener(val loader: HistoryAdLoader) : TTAdNative.FeedAdListener {
    override fun onError(code: Int, message: String?) {
    }

    override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
        loader.ads = ads
        val activity = loader.activity ?: return
        ads?.forEach { ad ->
            ad.setDislikeCallback(activity, FeedAdRemoveListener(0, loader, ad))
            ad.setExpressRenderListener(FeedAdAddListener(0, loader, ad))
            ad.render()
        }
    }
}
