/*
 * Places a rendered feed ad into one of three home-screen containers picked by `slot` (0, 1 or 2);
 * any other slot does nothing. Each container is inflated lazily from its ViewStub on first use
 * and cached on the HomeFragment, so later ads for the same slot reuse it. Nothing is attached
 * while the fragment reports ads disabled. For slots 1 and 2 the container's divider is also set
 * to 10dp. The callback's view, width, height and isExpress arguments are ignored; the attached
 * view is always `feedAd.adView`.
 */
package ads3

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewStub
import android.widget.FrameLayout
import ad.RenderListener
import app.calendar.ads.DensityUtil
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.brivevel.calendar.home.presenter.MainPresenter
import com.brivevel.calendar.home.view.HomeFragment
import com.brilavia.android.calendar.R

class ExpressAdRenderListener(
    val slot: Int,
    private val p: MainPresenter,
    private val feedAd: TTFeedAd
) : RenderListener() {
    override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
        val home = p.homeFragment
        when (slot) {
            0 -> {
                val adView = feedAd.adView
                if (!home.isAdDisabled()) {
                    // Inflate only when no container is cached. A ViewStub leaves the hierarchy
                    // once inflated, so later renders depend on the stored container rather than
                    // on finding the stub again.
                    if (home.firstExpressContainer == null) {
                        home.view?.findViewById<ViewStub>(R.id.vs_first_express).also {
                            home.firstExpressContainer = HomeFragment.inflateStub(it)
                        }
                    }
                    // Each successful render appends another child, and existing children are not
                    // removed. The ad fills the container's width, and its height follows the ad's
                    // own content.
                    home.firstExpressContainer?.addView(adView, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                }
            }
            1 -> {
                val adView = feedAd.adView
                if (!home.isAdDisabled()) {
                    if (home.secondExpressContainer == null) {
                        home.view?.findViewById<ViewStub>(R.id.vs_second_express).also {
                            home.secondExpressContainer = HomeFragment.inflateStub(it)
                        }
                    }
                    home.secondExpressContainer?.addView(adView, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                    // The divider is looked up inside the inflated container. If the layout has
                    // none, the resize is skipped.
                    val divider = home.secondExpressContainer?.findViewById<View>(R.id.divider)
                    if (divider != null) {
                        val layoutParams = divider.layoutParams
                        // 10dp is converted to pixels for the current screen density, so a density
                        // of 3.0 gives 30px. Reassigning layoutParams makes the new height take
                        // effect.
                        layoutParams.height = DensityUtil.dp2px(divider.context, 10f)
                        divider.layoutParams = layoutParams
                    }
                }
            }
            2 -> {
                val adView = feedAd.adView
                if (!home.isAdDisabled()) {
                    if (home.thirdExpressContainer == null) {
                        home.view?.findViewById<ViewStub>(R.id.vs_third_express).also {
                            home.thirdExpressContainer = HomeFragment.inflateStub(it)
                        }
                    }
                    home.thirdExpressContainer?.addView(adView, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                    val divider = home.thirdExpressContainer?.findViewById<View>(R.id.divider)
                    if (divider != null) {
                        val layoutParams = divider.layoutParams
                        layoutParams.height = DensityUtil.dp2px(divider.context, 10f)
                        divider.layoutParams = layoutParams
                    }
                }
            }
        }
    }

}
