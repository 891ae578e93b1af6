/*
 * Removes a disliked feed ad's view from the holiday intro fragment's adapter list and redraws the
 * list. Kinds 0 and 1 run the same steps and any other kind does nothing. The chosen position, the
 * value and the enforce flag are ignored.
 */
package app.calendar.intro

import ad.DislikeListener
import com.bytedance.sdk.openadsdk.TTFeedAd

/** Dislike callback for a feed ad; removes the ad view from the intro list. */
class AdDislikeCallback(val kind: Int, val presenter: HolidayIntroPresenter, val ad: TTFeedAd) : DislikeListener() {
    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        val feedAd = ad
        val owner = presenter
        when (kind) {
            0 -> {
                val fragment = owner.fragment
                val adView = feedAd.adView
                // The adapter list is only touched while the fragment is attached and has an
                // adapter.
                if (!fragment.isGoneOrDetached()) {
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        val items = adapter.items
                        // indexOf returns -1 when the view was never inserted or is already gone,
                        // so a second dislike for the same ad changes nothing.
                        val index = items.indexOf(adView)
                        if (index >= 0) {
                            items.removeAt(index)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            1 -> {
                val fragment = owner.fragment
                val adView = feedAd.adView
                if (!fragment.isGoneOrDetached()) {
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        val items = adapter.items
                        val index = items.indexOf(adView)
                        if (index >= 0) {
                            items.removeAt(index)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }
}
