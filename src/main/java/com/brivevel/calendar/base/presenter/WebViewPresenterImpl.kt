/*
 * Shows a banner express ad while the web view is on either of two bundled asset pages, and loads
 * a text-chain content widget, following the WebViewActivity lifecycle. onUrlChanged records each
 * URL and, for those two pages, clears bannerShown and calls loadBannerAd. loadBannerAd builds a
 * slot sized to the screen width and passes the first returned ad's view to activity.showBannerAd.
 * The onPause/onResume pair uses paused, bannerShown and currentUrl to retry the banner after the
 * activity comes back with none showing. onDestroy releases the ad and the element, and the
 * @JvmField fields let helper callbacks that receive this presenter reach its state.
 */
package com.brivevel.calendar.base.presenter

import android.graphics.Typeface
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ad.AdInteractionAdapter
import app.ad.DislikeCallbackImpl
import app.ad.DpAdListener
import app.ad.DpWidgetCallback
import app.ad.TextChainListener
import app.calendar.ads.DensityUtil
import app.common.AppConfig
import util.ScreenUtils
import com.bytedance.sdk.dp.DPArticleLevel
import com.bytedance.sdk.dp.DPComponentPosition
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetTextChainParams
import com.bytedance.sdk.dp.IDPElement
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.brivevel.calendar.base.WebViewActivity

class WebViewPresenterImpl(@JvmField val activity: WebViewActivity) : DefaultLifecycleObserver {

    /**
     * Holds the first ad from the latest successful load; onDestroy destroys it and sets it back
     * to null.
     */
    @JvmField
    var expressAd: TTNativeExpressAd? = null
    /**
     * Becomes true only once an ad view has been handed to the activity; onUrlChanged resets it
     * before each load, and onResume reads it to decide on a retry.
     */
    @JvmField
    var bannerShown: Boolean = false
    /**
     * Set in onPause and cleared at the end of onResume, so the retry check passes only on a
     * resume that follows a pause, never on the first resume.
     */
    @JvmField
    var paused: Boolean = false
    /**
     * The last URL passed to onUrlChanged; while it is still null, onResume makes no retry.
     */
    @JvmField
    var currentUrl: String? = null
    /**
     * This class only reads it: it is refreshed on every resume and destroyed in onDestroy.
     */
    @JvmField
    var element: IDPElement? = null
    /**
     * When true, onCreate skips the text-chain request; nothing in this class sets it.
     */
    @JvmField
    var textChainLoaded: Boolean = false

    fun loadBannerAd() {
        val adConfig = AppConfig.AppContextHolder.instance
        // Returns without loading anything unless debugEnabled is true in the shared config.
        if (!adConfig.debugEnabled) return

        // Image size is in pixels and the express view size is in dp, so the width is converted
        // back. On a 1080 px screen at density 3, the image accepts 1080x300 px and the express
        // view accepts 360x100 dp.
        val width = ScreenUtils.screenWidth(adConfig.context)
        val height = ScreenUtils.dp2px(adConfig.context, 100.0f)
        val adSlot = AdSlot.Builder()
            .setCodeId("YOUR_BANNER_CODE_ID")
            .setImageAcceptedSize(width, height)
            .setExpressViewAcceptedSize(DensityUtil.px2dp(adConfig.context, width), 100.0f)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(true)
                    .setVolume(0.0f)
                    .setBidNotify(true)
                    .setAllowShowCloseBtn(true)
                    .build(),)
            .build()
        val adNative = TTAdSdk.getAdManager().createAdNative(activity)
        adNative.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            // Load errors are dropped. bannerShown stays false, so the next resume after a pause
            // tries again if the URL is one of the banner pages.
            override fun onError(code: Int, message: String?) {}

            // Only the first ad is used. If anything throws while the listeners are attached or
            // the view is fetched, runCatching ends the setup silently, and bannerShown stays
            // false unless the view was already shown.
            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                if (ads != null && ads.size > 0) {
                    expressAd = ads[0]
                    runCatching {
                        expressAd?.setExpressInteractionListener(AdInteractionAdapter())
                        // The dislike callback receives this presenter.
                        expressAd?.setDislikeCallback(activity, DislikeCallbackImpl(this@WebViewPresenterImpl))
                        val view = expressAd?.expressAdView
                        if (view != null) {
                            bannerShown = true
                            activity.showBannerAd(view)
                        }
                    }.onFailure { }
                }
            }
        })
    }

    fun onUrlChanged(currentUrl: String) {
        this.currentUrl = currentUrl
        // Only these two asset pages request a banner; for any other URL the value is only
        // recorded.
        if (currentUrl == "file:///android_asset/cheese/countdown/index.html" ||
            currentUrl == "file:///android_asset/cheese/solarterms/index.html") {
            runCatching {
                // Reset before loading so that the flag reflects only the outcome of this load.
                bannerShown = false
                loadBannerAd()
            }.onFailure { }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The request is made once, here, and only if DPSdk reports a successful start; a failed
        // or skipped request is not retried by this class.
        if (textChainLoaded.not()) {
            runCatching {
                val ready = DPSdk.isStartSuccess()
                if (ready.not()) {
                    return@runCatching
                }

                // Widget settings: 3000 ms animation and display time, a 16x16 icon, and size-14
                // title and watch text in the default typeface.
                val params = DPWidgetTextChainParams.obtain()
                    .articleLevel(DPArticleLevel.LEVEL_2)
                    .componentPosition(DPComponentPosition.OTHER)
                    .animationDuration(3000L)
                    .iconHeight(16)
                    .iconWidth(16)
                    .showDuration(3000L)
                    .showIcon(true)
                    .showWatch(true)
                    .titleTextSize(14.0f)
                    .titleTypeface(Typeface.DEFAULT)
                    .watchTextSize(14.0f)
                    .watchTypeface(Typeface.DEFAULT)
                    .listener(TextChainListener())
                    .adListener(DpAdListener())

                // The callback receives this presenter, so it has access to the fields above.
                val callback = DpWidgetCallback(this)

                val factory = DPSdk.factory()
                factory.loadTextChain(params, callback)
            }.onFailure {}
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Destroying the ad and clearing the reference stops a later callback from reaching a
        // destroyed ad through this field.
        expressAd?.destroy()
        expressAd = null
        element?.destroy()
    }

    override fun onPause(owner: LifecycleOwner) {
        paused = true
    }

    override fun onResume(owner: LifecycleOwner) {
        // Example: the user opens the countdown page, the load fails, and the activity is paused
        // and resumed; paused is true, bannerShown is false and currentUrl is set, so onUrlChanged
        // reloads the banner.
        if (paused && bannerShown.not() && currentUrl != null) {
            onUrlChanged(currentUrl!!)
        }
        paused = false
        // Does nothing while element is null; exceptions from refresh are discarded.
        runCatching { element?.refresh() }
    }
}
