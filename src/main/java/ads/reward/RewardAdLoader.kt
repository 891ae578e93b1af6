/*
 * Loads a reward video ad for the explain screen at most once per calendar day, and only when
 * debugEnabled is set. The ad is held in rewardVideoAd once cached; showAd shows it only if
 * autoShow is also true and the activity is not finishing. Because load and show meet in showAd,
 * whichever of caching or setting autoShow comes second decides when the ad appears.
 */
package ads.reward

import app.calendar.ads.DateFormats
import app.common.AppConfig
import calendar.explain.RewardAdCallback
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.brivevel.calendar.modern.ModernExplainActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import storage.PrefsStore

class RewardAdLoader(
    val activity: ModernExplainActivity
) {

    @JvmField
    val prefs: PrefsStore = PrefsStore(AppConfig.AppContextHolder.instance.context!!)
    @JvmField
    var rewardVideoAd: TTRewardVideoAd? = null
    /**
     * Must be true before showAd will display a cached ad.
     */
    @JvmField
    var autoShow: Boolean = false

    fun loadAd() {
        if (!AppConfig.AppContextHolder.instance.debugEnabled) {
            return
        }
        // A stored 0 falls in a year long past, so a first run always loads.
        val lastShowTime: Long = prefs.sharedPreferences.getLong("show_time", 0L)
        val dateFormat: SimpleDateFormat? = DateFormats.dateFormat
        // Skip loading when the ad was already shown today
        try {
            val currentCal = Calendar.getInstance()
            val showCal = Calendar.getInstance()
            showCal.timeInMillis = lastShowTime
            // Matches only the same year and the same day of year; for example, the same day in
            // last year's calendar still loads.
            if (currentCal.get(Calendar.YEAR) == showCal.get(Calendar.YEAR) && currentCal.get(
                    Calendar.DAY_OF_YEAR
                ) - showCal.get(Calendar.DAY_OF_YEAR) == 0
            ) {
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val adNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId("REWARD_AD_CODE_ID")
            .setOrientation(TTAdConstant.VERTICAL)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setVolume(1.0f)
                    .setBidNotify(true)
                    .build()
            )
            .build()

        adNative.loadRewardVideoAd(adSlot,
            object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, message: String?) {
                }

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                }

                override fun onRewardVideoCached() {
                }

                // Only this callback keeps the ad, and it tries to show it right away.
                override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                    rewardVideoAd = ad
                    showAd()
                }
            })
    }

    fun showAd() {
        // Showing needs both autoShow set and a cached ad. Otherwise the ad stays held in
        // rewardVideoAd.
        if (this.autoShow && this.rewardVideoAd != null) {
            try {
                if (!this.activity.isFinishing) {
                    // Copied to a local value so that the listener and the show call use the same
                    // ad even if the field changes.
                    val rewardVideoAd = this.rewardVideoAd
                    rewardVideoAd!!.setRewardAdInteractionListener(
                        RewardAdCallback(
                            activity,
                            rewardVideoAd
                        )
                    )
                    // Any exception from showing is ignored, and the ad stays in rewardVideoAd.
                    rewardVideoAd.showRewardVideoAd(this.activity)
                }
            } catch (_: Exception) {
            }
        }
    }
}
