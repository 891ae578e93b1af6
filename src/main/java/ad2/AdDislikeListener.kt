/*
 * Handles a user dismissing a feed ad: it clears the controller's rendered flag and, for the ad at
 * position 0 only, removes that ad's view from the almanac adapter, provided the fragment is still
 * attached.
 */
package ad2

import ad.DislikeListener
import com.bytedance.sdk.openadsdk.TTFeedAd

class AdDislikeListener(private val feed: AdFeedController, private val position: Int, private val ad: TTFeedAd) : DislikeListener() {

    override fun onSelected(index: Int, value: String?, enforce: Boolean) {
        feed.adRendered = false
        if (position == 0) {
            val fragment = feed.fragment
            val adView = ad.adView
            if (!fragment.isGoneOrDetached()) {
                val adapter = fragment.mAlmanacAdapter
                val items = adapter.items
                val indexOf = items.indexOf(adView)
                // indexOf returns -1 when the view was never added, for example when rendering
                // never succeeded, so nothing is removed and no refresh happens.
                if (indexOf >= 0) {
                    items.removeAt(indexOf)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
