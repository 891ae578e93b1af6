package ad

import android.view.View

/** A screen with slots for a banner ad and a text-chain widget. */
interface AdSlotView {
    fun showBannerAd(view: View)
    fun showTextChain(view: View)
}
