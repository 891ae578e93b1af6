/*
 * When an express feed ad finishes rendering, inserts its view into the intro fragment's adapter
 * list. Kind 0 goes to the front, kind 1 to the end, and other kinds are ignored.
 */
package app.calendar.intro

import ad.RenderListener
import android.view.View
import com.bytedance.sdk.openadsdk.TTFeedAd

/** Insertion callback for a rendered feed ad; the first ad goes to the top of the list. */
class AdRenderListener(val kind: Int, val presenter: HolidayIntroPresenter, val ad: TTFeedAd) : RenderListener() {
    override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
        val feedAd = ad
        val owner = presenter
        when (kind) {
            // The rendered view passed in is not used; the ad's own adView is inserted. Nothing
            // happens while the fragment is gone or has no adapter.
            0 -> { val fragment = owner.fragment; val adView = feedAd.adView; if (!fragment.isGoneOrDetached()) { val adapter = fragment.adapter; if (adapter != null) { adapter.items.add(0, adView); adapter.notifyDataSetChanged() } } }
            1 -> { val fragment = owner.fragment; val adView = feedAd.adView; if (!fragment.isGoneOrDetached()) { val adapter = fragment.adapter; if (adapter != null) { adapter.items.add(adView); adapter.notifyDataSetChanged() } } }
        }
    }
}
