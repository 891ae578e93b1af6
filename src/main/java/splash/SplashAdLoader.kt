/*
 * Requests a splash ad when a sticky AdReadyEvent arrives, after deciding from debugEnabled and
 * the last stored show time whether an ad may be shown. If so, it posts a 5500 ms timeout on the
 * main looper and asks the SDK to load with a 4000 ms limit, handing results to SplashAdListener.
 * That listener cancels the timeout and fills ad. Otherwise the timeout clears the splash
 * container and navigates to main.
 */
package splash

import android.os.Handler
import android.os.Looper
import app.calendar.ads.AdPolicy
import app.common.AppConfig
import app.sdk.AdReadyEvent
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo as SplashRequestInfo
import com.brivevel.calendar.ad.SplashActivity
import org.greenrobot.eventbus.Subscribe
import util.ScreenUtils

class SplashAdLoader(val activity: SplashActivity) {
    var requested = false
    var handled = false
    val handler = Handler(Looper.getMainLooper())
    /**
     * If the activity is not yet resumed but an ad has already rendered, it only logs and leaves
     * the ad in place; in every other case it abandons the ad.
     */
    val timeoutRunnable = Runnable {
        activity.log("adLoadTimeout: ad=$ad")
        if (!activity.resumed && ad != null) {
            val now = System.currentTimeMillis()
            val dt = now - activity.startAt
            activity.log("app 正在启动，但广告素材已加载. ${dt}ms")
            return@Runnable
        }
        activity.splash_container?.removeAllViews()
        activity.navigateToMain()
        activity.log("广告素材加载超时（${activity.resumed},$ad)")
    }

    /**
     * Being sticky, this also receives an AdReadyEvent posted before the loader registered.
     */
    @Subscribe(sticky = true)
    fun handleEvent(event: AdReadyEvent) {
        val config = AppConfig.AppContextHolder.instance
        if (config.debugEnabled) {
            val now = System.currentTimeMillis()
            // Milliseconds since the last recorded show; a missing key reads as 0, so the first
            // run passes. Example: longitude 2 gives a 7,200,000 ms threshold, so a show 3,600,000
            // ms ago sends the user straight to main.
            val adDt = (now - AdPolicy.defaultKv().getLong(
                "splash_show_time",
                0L
            )).toFloat()

            // The minimum interval between splash ads is configured in hours.
            if (adDt > config.longitude * 60f * 60f * 1000) {
                // The time is stored when the request starts, before any ad has loaded.
                AdPolicy.defaultKv().putLong("splash_show_time", now)
            } else {
                activity.navigateToMain()
                return
            }
        } else {
            activity.navigateToMain()
            return
        }

        try {
            // 5500 ms exceeds the 4000 ms SDK limit, so the SDK's own callback normally arrives
            // first and removes this.
            handler.postDelayed(timeoutRunnable, 5500)

            val ttan = TTAdSdk.getAdManager().createAdNative(activity)
            ttan.loadSplashAd(
                createAdSlot(), SplashAdListener(this), 4000
            )
        } catch (e: Throwable) {
            activity.navigateToMain()
        }
    }

    /**
     * Set by SplashAdListener on render success.
     */
    var ad: CSJSplashAd? = null

    companion object {
        @JvmStatic
        fun createAdSlot(): AdSlot {
            val config = AppConfig.AppContextHolder.instance
            val screenWidth = ScreenUtils.getScreenWidth(config.context)
            val context = config.context.applicationContext
            val windowManager = context.resources.displayMetrics
            val screenHeight = windowManager.heightPixels

            @Suppress("SpellCheckingInspection")
            return AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID")
                .setImageAcceptedSize(
                    screenWidth, screenHeight
                )
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setMuted(true)
                        .setBidNotify(true)
                        .setSplashPreLoad(true)
                        .setSplashShakeButton(false)
                        .setMediationSplashRequestInfo(
                            SplashRequestInfo("pangle", "YOUR_PANGLE_SLOT_ID", "YOUR_PANGLE_APP_ID", "")
                        )
                        .build()
                )
                .build()
        }
    }
}
