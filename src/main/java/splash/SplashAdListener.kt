/*
 * Handles the ad SDK's splash load and render callbacks for one SplashAdLoader. Load results
 * cancel the loader's timeout, and any failure sends the activity on to main. A successful render
 * stores the ad on the loader and moves its view into the activity's ad container.
 */
package splash

import ads2.SplashAdAdapter
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.brilavia.android.calendar.R

class SplashAdListener(val ad: SplashAdLoader) :
    TTAdNative.CSJSplashAdListener {
    override fun onSplashLoadFail(p0: CSJAdError?) {
        // Removing the timeout here keeps timeoutRunnable from navigating a second time.
        with(ad) {
            handler.removeCallbacks(timeoutRunnable)
            activity.navigateToMain()
        }

    }

    override fun onSplashLoadSuccess(p0: CSJSplashAd?) {
        with(ad) {
            handler.removeCallbacks(timeoutRunnable)
        }
    }

    override fun onSplashRenderFail(p0: CSJSplashAd?, p1: CSJAdError?) {
        ad.activity.navigateToMain()
    }

    override fun onSplashRenderSuccess(p0: CSJSplashAd?) {
        with(ad) {
            // Inside with(ad), this refers to the loader, so its ad field is set, even to null,
            // and timeoutRunnable reads it.
            this.ad = p0
            val activity = this.activity
            p0 ?: run {
                activity.navigateToMain()
                return
            }
            activity.findViewById<ViewGroup>(R.id.splash_container).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
                )
            }
            try {
                p0.setSplashAdListener(SplashAdAdapter(p0, activity))
                val splashView = p0.splashView
                splashView?.let {
                    // A view can have only one parent, so it is detached before addView.
                    val parent = splashView.parent
                    if (parent is ViewGroup) {
                        parent.removeView(splashView)
                    }
                }

                activity.adContainer?.removeAllViews()
                activity.adContainer?.addView(splashView)
            } catch (e: Exception) {
                activity.navigateToMain()
            }
        }
    }
}
