package app.presenter.support

import android.view.View
import com.brivevel.calendar.weather.presenter.WeatherPresenterImpl
import com.bytedance.sdk.openadsdk.TTFeedAd

/**
 * A rendered feed ad of the weather page goes into the container of its position: 0 the top,
 * 1 the banner, 2 the footer.
 */
class ExpressRenderListener(val presenter: WeatherPresenterImpl, val position: Int, val ad: TTFeedAd) : ad.RenderListener() {
    override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
        val fragment = presenter.presenterView
        val container = when (position) {
            0 -> fragment.topAdContainer
            1 -> fragment.bannerContainer
            else -> fragment.footerContainer
        } ?: return
        val adView = ad.adView ?: return
        container.visibility = View.VISIBLE
        fragment.replaceCardContent(container, adView)
    }
}
