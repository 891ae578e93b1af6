package ad2

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd

/**
 * The almanac tab's feed-ad request: a loaded ad is rendered (AdRenderListener puts it into the
 * list, AdDislikeListener takes it out); an error ends the request so a later visit can retry.
 */
class AdLoadCallback(private val feed: AdFeedController) : TTAdNative.FeedAdListener {

    override fun onError(code: Int, message: String?) {
        feed.loading = false
    }

    override fun onFeedAdLoad(ads: List<TTFeedAd>?) {
        feed.loading = false
        feed.ads = ads
        val activity = feed.fragment.activity ?: return
        ads?.forEachIndexed { position, ad ->
            ad.setExpressRenderListener(AdRenderListener(feed, position, ad))
            ad.setDislikeCallback(activity, AdDislikeListener(feed, position, ad))
            ad.render()
        }
    }
}
