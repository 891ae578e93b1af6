/*
 * Owns at most one full-screen video ad, along with the loading and exposure flags that the load
 * listeners update. The init block opens the "home" MMKV store and migrates the "home"
 * SharedPreferences into it. `loadAd` releases any previous ad and requests a new one. The ad is
 * kept only when the SDK reports it cached. It is shown at once only if `showWhenCached` is set
 * and the activity is still alive.
 */
package ads3

import android.content.Context
import app.ads.FullScreenAdListener
import app.calendar.ads.FileUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.brivevel.calendar.home.MainActivity
import com.tencent.mmkv.MMKV

class FullScreenAdManager(context: MainActivity, val activity: MainActivity) {
    var fullScreenAd: TTFullScreenVideoAd? = null
    @Volatile
    var loading = false
    var showWhenCached = false
    var exposed = false
    var homeAdLoading = false
    var infoAdLoading = false
    var adEnabled = true
    val storage: MMKV

    /**
     * The migration runs each time a manager is constructed.
     */
    init {
        storage = MMKV.mmkvWithID("home")
        FileUtils.migrateSharedPreferences(
            storage, context.getSharedPreferences("home", Context.MODE_PRIVATE)
        )
    }

    fun loadAd() {
        try {
            // Releases the previous ad's mediation resources. Any exception is swallowed so that a
            // failing cleanup cannot stop the new request.
            fullScreenAd?.mediationManager?.destroy()
        } catch (_: Exception) {}
        fullScreenAd = null
        val adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity)
        val adSlot = AdSlot.Builder().setCodeId("YOUR_AD_CODE_ID")
            .setOrientation(TTAdConstant.VERTICAL)
            .setMediationAdSlot(
                MediationAdSlot.Builder().setMuted(true).setVolume(0f).setBidNotify(true)
                    .build()
            )
            .build()
        adNativeLoader.loadFullScreenVideoAd(
            adSlot,
            object : TTAdNative.FullScreenVideoAdListener {
                override fun onError(code: Int, message: String?) {}
                override fun onFullScreenVideoAdLoad(ads: TTFullScreenVideoAd?) {}
                override fun onFullScreenVideoCached() {}
                // This is the only callback that stores the ad. After an error, or a load without
                // caching, `fullScreenAd` stays null.
                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                    fullScreenAd = ad
                    // A cached ad is stored even when mediation is not ready, but it is shown only
                    // when ready.
                    if (fullScreenAd != null && fullScreenAd!!.mediationManager.isReady) {
                        // Copying into a local val allows the smart cast and keeps the checks and
                        // the show call on the same instance.
                        val fullScreenAd = fullScreenAd
                        // Showing is skipped for a finishing or destroyed activity, which cannot
                        // host the ad.
                        if (fullScreenAd != null && showWhenCached && !activity.isFinishing && !activity.isDestroyed) {
                            fullScreenAd.setFullScreenVideoAdInteractionListener(
                                FullScreenAdListener(activity, fullScreenAd)
                            )
                            fullScreenAd.showFullScreenVideoAd(activity)
                        }
                    }
                }
            }
        )
    }
}
