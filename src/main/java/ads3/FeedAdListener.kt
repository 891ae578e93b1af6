package ads3

import com.brivevel.calendar.home.presenter.MainPresenter
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd

/**
 * Keeps the home feed ads on the presenter, which destroys them with the fragment. No fill leaves
 * the home without ads.
 */
class FeedAdListener(private val presenter: MainPresenter) : TTAdNative.FeedAdListener {
    override fun onError(code: Int, message: String?) {
    }

    override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
        presenter.feedAds = ads
    }
}
