package app.calendar.ads

import android.util.Log
import app.common.AppConfig
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent

/** The app's default MMKV store (ad flags, show times, privacy switches). */
fun defaultKv(): MMKV = MMKV.defaultMMKV()

/**
 * Ad policy. The checks against remote services (review devices, disable file, server time) belong
 * to the ad service, which is not here: they answer as for an ordinary device.
 */
object AdPolicy {
    @JvmStatic fun isReviewDevice(): Boolean = false

    @JvmStatic fun hasDisableFile(): Boolean = false

    @JvmStatic fun isAdDisabled(): Boolean = hasDisableFile()

    @JvmStatic fun isAdCheckDisabled(): Boolean = false

    /** Server time check of the ad service: nothing to fetch here. */
    @JvmStatic fun fetchTimestampAndCheckAd() {}

    /** True once the home interval (remote "home_interval", hours) has passed since the last splash show. */
    @JvmStatic fun isShowIntervalElapsed(): Boolean =
        System.currentTimeMillis() - defaultKv().getLong("splash_show_time", 0L) >
            AppConfig.AppContextHolder.instance.latitude * 60f * 60f * 1000

    @JvmStatic fun matchesChannel(name: String): Boolean =
        AppConfig.AppContextHolder.instance.getChannel().contains(name)

    @JvmStatic fun defaultKv(): MMKV = app.calendar.ads.defaultKv()

    @JvmStatic fun logEcpmInfo(manager: MediationBaseManager?) {
        Log.d("AdPolicy", "ecpm of $manager")
    }

    @JvmStatic fun destroyAds(ads: List<TTFeedAd>?) {
        ads?.forEach { it.mediationManager?.destroy() }
    }

    @JvmStatic fun reportPlayDrama(event: String, params: Map<String, Any?>?) {
        MobclickAgent.onEventObject(AppConfig.AppContextHolder.instance.getContext(), event, params ?: emptyMap<String, Any?>())
    }
}
