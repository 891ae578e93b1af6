package callback

import android.view.View

/**
 * A screen that shows feed ad views in its list.
 */
interface FeedAdManager {
    fun addFirstNativeExpressAd(adView: View)

    fun removeFirstNativeExpressAd(adView: View)
}
