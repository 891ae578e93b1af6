/*
 * On a successful render it marks the controller's ad as rendered and, for position 0 only,
 * appends the ad's view to the end of the almanac adapter and refreshes the whole list, unless the
 * fragment is gone or detached.
 */
package ad2

import ad.RenderListener
import android.view.View
import com.bytedance.sdk.openadsdk.TTFeedAd

class AdRenderListener(private val feed: AdFeedController, private val position: Int, private val ad: TTFeedAd) : RenderListener() {

    override fun onRenderSuccess(view: View, width: Float, height: Float, externalRendered: Boolean) {
        feed.adRendered = true
        if (position == 0) {
            val fragment = feed.fragment
            val adView = ad.adView
            if (!fragment.isGoneOrDetached()) {
                val adapter = fragment.mAlmanacAdapter
                // Appended unsorted; AdDislikeListener later finds and removes this same view.
                adapter.items.add(adView)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
