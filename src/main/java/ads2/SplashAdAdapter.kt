/*
 * Passes splash-ad callbacks to SplashActivity: closing the ad moves on to the main screen,
 * showing it logs eCPM from the ad's mediation manager, and clicks are ignored.
 */
package ads2

import app.calendar.ads.AdPolicy
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.brivevel.calendar.ad.SplashActivity

class SplashAdAdapter(
    val splashAd: CSJSplashAd,
    val activity: SplashActivity
) : CSJSplashAd.SplashAdListener {
    override fun onSplashAdClick(ad: CSJSplashAd?) {}

    override fun onSplashAdClose(ad: CSJSplashAd?, i: Int) {
        activity.navigateToMain()
    }

    override fun onSplashAdShow(ad: CSJSplashAd?) {
        AdPolicy.logEcpmInfo(splashAd.mediationManager)
    }
}
