/*
 * Reacts to a full-screen video ad's callbacks: when the ad is shown, it logs eCPM data from that
 * ad's mediation manager through AdPolicy, and it ignores every other callback.
 */
package app.ads

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.brivevel.calendar.home.MainActivity
import app.calendar.ads.AdPolicy

class FullScreenAdListener(
    private val activity: MainActivity,
    private val fullScreenAd: TTFullScreenVideoAd
) : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    override fun onAdClose() {}

    override fun onAdShow() {
        AdPolicy.logEcpmInfo(fullScreenAd.mediationManager)
    }

    override fun onAdVideoBarClick() { /* no-op */ }
    override fun onSkippedVideo() { /* no-op */ }
    override fun onVideoComplete() { /* no-op */ }
}
