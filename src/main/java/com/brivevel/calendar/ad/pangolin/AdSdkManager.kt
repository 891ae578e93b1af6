/*
 * Starts the ad, analytics, video-content and WeChat SDKs and records the resulting switches on
 * AppConfig.AppContextHolder.instance. initAds is the entry point. It decides from AdPolicy,
 * remote config and a stored version whether ads are on, then calls initAnalytics, which obtains
 * an OAID through OaidPangolinInitListener or falls back to initPangolin directly. The two atomic
 * flags are shared by all of these calls. initializing blocks re-entry while a start is in flight,
 * and initialized becomes true only in the CSJ start success callback, which then calls
 * loadVideoSdks.
 */
package com.brivevel.calendar.ad.pangolin

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXSdkConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.sigmob.sdk.mraid.OaidPangolinInitListener
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import com.umeng.cconfig.UMRemoteConfig
import com.umeng.commonsdk.UMConfigure
import com.umeng.union.UMUnionSdk
import app.common.AppConfig
import org.greenrobot.eventbus.EventBus
import app.sdk.AdReadyEvent
import app.sdk.DjxStartListener
import app.sdk.DpStartListener
import app.sdk.SdkStartCallbackAction
import app.calendar.ads.AdPolicy
import app.calendar.ads.AppUpdateUtils
import app.calendar.ads.BlockChecker
import app.calendar.ads.FileUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Central manager for all ad/analytics SDK initialization.
 */
object AdSdkManager {
    /**
     * Set to true only by the CSJ start success callback. loadVideoSdks starts DJX and DP only
     * when it is true, and initAnalytics skips starting the CSJ SDK again once it is.
     */
    val initialized = AtomicBoolean(false)
    /**
     * True from the moment initAds commits to starting the CSJ SDK until a success, failure or
     * exception path clears it. While it is true, initAds returns at once, skipping even the
     * remote-config check, and loadVideoSdks starts nothing.
     */
    val initializing = AtomicBoolean(false)

    /** MMKV lazily initialized on first access */
    val kv: MMKV by lazy { MMKV.defaultMMKV() }

    /** Lazily computed review-mode flag. */
    val reviewMode: Boolean by lazy { AdPolicy.isReviewDevice() }

    /** Lazily computed disable flag. */
    val disable: Boolean by lazy { AdPolicy.hasDisableFile() }

    /**
     * Set before the install check in registerWeChat, so a non-null value does not mean
     * registerApp was called.
     */
    var wxApi: IWXAPI? = null

    /** Set from the block-list verdict (RemoteConfigCallback). */
    var isAdBlocked = false

    object AdSdkInitializer {

        private val wxReceiverRegistered = AtomicBoolean(false)

        fun getKv(): MMKV = kv

        /**
         * Requests the OAID for the CSJ SDK (starting it without one if that fails),
         * registers WeChat and reads the ad intervals from remote config.
         */
        fun initAnalytics(application: Application) {
            // When the CSJ SDK is already started, no start callback will run, so the initializing
            // flag that initAds set is cleared here.
            if (!initialized.get()) {
                try {
                    UMConfigure.getOaid(application, OaidPangolinInitListener(application))
                } catch (e: Exception) {
                    // If requesting the OAID throws, the CSJ SDK is started right away without
                    // one.
                    initPangolin(application, null)
                }
                registerWeChat(application)
            } else {
                initializing.set(false)
            }
            // The home_interval and splash_interval values are parsed as floats. A value that
            // cannot be parsed throws out of this method; initAds catches that and clears
            // initializing, so a later call can retry.
            AppConfig.AppContextHolder.instance.latitude =
                UMRemoteConfig.getInstance().getConfigValue("home_interval").toFloat()
            AppConfig.AppContextHolder.instance.longitude =
                UMRemoteConfig.getInstance().getConfigValue("splash_interval").toFloat()
        }

        /**
         * Initialize all ad/analytics SDKs.
         */
        fun initAds(application: Application, mode: Int = 0, checkAd: Boolean = false) {
            if (initializing.get()) return

            val adDisabled = AdPolicy.isAdDisabled()
            if (!adDisabled) {
                initializing.set(true)

                // Migrate old SharedPreferences data
                FileUtils.migrateSharedPreferences(kv, application.getSharedPreferences("ad_config", Context.MODE_PRIVATE))

                // Ads are shown in review mode, when enabled remotely, or once they have been shown before
                val enableAd = UMRemoteConfig.getInstance().getConfigValue("enable_ad").toBoolean()
                var adEnabled: Boolean
                adEnabled = true
                // Ads stay off only when all three conditions hold: this is not a review device,
                // enable_ad is not true, and nothing is stored under last_show_ad_version. The
                // version is written below whenever ads are on. For example, a non-review device
                // that got ads on an earlier run keeps them even after enable_ad turns false.
                if (!reviewMode && !enableAd && kv.getString("last_show_ad_version", "").orEmpty().isEmpty()) {
                    adEnabled = false
                }
                AppConfig.AppContextHolder.instance.debugEnabled = adEnabled
                if (adEnabled && kv.getString("last_show_ad_version", "") != "5.4") {
                    kv.putString("last_show_ad_version", "5.4")
                }

                // Pangolin (CSJ) ad SDK
                if (adEnabled) {
                    try {
                        initAnalytics(application)
                    } catch (_: Throwable) {
                        initializing.set(false)
                    }
                    try {
                        UMUnionSdk.init(application)
                    } catch (e: Throwable) { }
                } else {
                    initializing.set(false)
                }

                // FortuneTelling feature flag
                updateFortuneTelling(false)

                // Remote config switches
                AppConfig.AppContextHolder.instance.autoAd = UMRemoteConfig.getInstance().getConfigValue("autoAd").toBoolean()
                AppConfig.AppContextHolder.instance.autoVideo = UMRemoteConfig.getInstance().getConfigValue("autoVideo").toBoolean()

                if (!AppConfig.AppContextHolder.instance.debugEnabled && checkAd) {
                    AdPolicy.fetchTimestampAndCheckAd()
                }
            }

            // Deferred remote config check
            if (mode == 0) {
                // Runs whenever mode is 0, including when ads are disabled. RemoteConfigCallback
                // receives checkAd and the disabled verdict. A non-zero mode skips the block-list
                // check.
                BlockChecker.loadRemoteConfig(RemoteConfigCallback(checkAd, application, adDisabled))
            }
        }

        /** Update FortuneTelling feature flag. */
        fun updateFortuneTelling(forceEnable: Boolean) {
            val version = kv.getString("fortunetelling_version", "")
            // Once a fortunetelling_version is stored, the flag stays on even if remote config
            // later reports false. The version is written only when the flag is on and the stored
            // value differs.
            AppConfig.AppContextHolder.instance.locationReady = forceEnable ||
                UMRemoteConfig.getInstance().getConfigValue("fortunetelling").toBoolean() ||
                !version.isNullOrEmpty() || reviewMode
            if (version != "5.4" && AppConfig.AppContextHolder.instance.locationReady) {
                kv.putString("fortunetelling_version", "5.4")
            }
        }

        /** Initializes and starts the CSJ SDK. */
        fun initPangolin(application: Application, oaid: String?) {
            try {
                TTAdSdk.init(application, buildAdConfig(application, oaid))
                TTAdSdk.start(object : TTAdSdk.Callback {
                    override fun success() {
                        // Posted sticky, so a subscriber registered after start has completed
                        // still receives the latest AdReadyEvent.
                        EventBus.getDefault().postSticky(AdReadyEvent())
                        initialized.compareAndSet(false, true)
                        initializing.set(false)
                        loadVideoSdks(false, false)
                    }

                    override fun fail(code: Int, msg: String?) {
                        initializing.set(false)
                    }
                })
            } catch (_: Exception) {
                initializing.set(false)
            }
        }

        /** Decides whether the video SDKs are enabled and starts DJX and DP once the CSJ SDK is ready. */
        fun loadVideoSdks(activateAds: Boolean, waitAdInit: Boolean) {
            val showVideo = kv.decodeBool("show_video", false)
            // Video is on if any one source enables it. The stored show_video flag is written the
            // first time any source turns video on, so video stays on in later runs.
            AppConfig.AppContextHolder.instance.showVideo = activateAds || showVideo || reviewMode ||
                UMRemoteConfig.getInstance().getConfigValue("show_video").toBoolean()
            if (!showVideo && AppConfig.AppContextHolder.instance.showVideo) {
                kv.encode("show_video", true)
            }
            // Nothing starts while initializing is true. Once the CSJ SDK is ready, DJX and DP are
            // started. Otherwise, when waitAdInit is set, initAds is called, and its success path
            // calls this method again.
            if (AppConfig.AppContextHolder.instance.showVideo && !initializing.get()) {
                val context = AppConfig.AppContextHolder.instance.context ?: return
                if (initialized.get()) {
                    // Both video SDKs use the same settings file name. Each is started in its own
                    // try block, so a failure in DJX does not stop DP from starting.
                    val json = "SDK_Setting_YOUR_CSJ_APP_ID.json"
                    val callbackAction = SdkStartCallbackAction()
                    try {
                        val djyConfig = DJXSdkConfig.Builder()
                            .debug(false).newUser(AppUpdateUtils.isNewUser())
                            .fontStyle(DJXSdkConfig.ArticleDetailListTextStyle.FONT_XL).build()
                        DJXSdk.init(context, json, djyConfig)
                        DJXSdk.start(DjxStartListener(callbackAction, context))
                    } catch (_: Throwable) {}
                    try {
                        val dpConfig = DPSdkConfig.Builder()
                            .debug(false).newUser(AppUpdateUtils.isNewUser())
                            .fontStyle(DPSdkConfig.ArticleDetailListTextStyle.FONT_XL)
                            .luckConfig(DPSdkConfig.LuckConfig()
                                .application(context)
                                .enableLuck(false))
                            .build()
                        DPSdk.init(context, json, dpConfig)
                        DPSdk.start(DpStartListener())
                    } catch (_: Throwable) {}
                } else if (waitAdInit) {
                    initAds(context)
                }
            }
        }

        /**
         * Builds the CSJ configuration with mediation enabled and an AdCustomController that
         * supplies the OAID and device identifiers. appName comes from the application's label
         * resource.
         */
        fun buildAdConfig(application: Application, oaid: String?): TTAdConfig {
            return TTAdConfig.Builder()
                .appId("YOUR_CSJ_APP_ID")
                .appName(application.getString(application.applicationInfo.labelRes))
                .debug(false)
                .allowShowNotify(true)
                .useMediation(true)
                .setMediationConfig(MediationConfig.Builder()
                    .setOpenAdnTest(false)
                    .setHttps(true).build())
                .directDownloadNetworkType(4, 6, 5)
                .customController(AdCustomController(application, oaid))
                .supportMultiProcess(false)
                .build()
        }

        fun registerWeChat(context: ContextWrapper) {
            try {
                val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
                wxApi = api
                // When WeChat is not installed, this returns from the whole method, so the refresh
                // receiver is not registered either. An exception inside the try, by contrast,
                // falls through to the receiver registration.
                if (api != null && !api.isWXAppInstalled()) {
                    return
                }
                wxApi?.registerApp("YOUR_WECHAT_APP_ID")
            } catch (_: Throwable) { }
            // compareAndSet lets only the first call that reaches this point register the
            // WxRefreshReceiver, however many times registerWeChat runs.
            if (wxReceiverRegistered.compareAndSet(false, true)) {
                ContextCompat.registerReceiver(context.applicationContext, WxRefreshReceiver(),
                    IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"),
                    ContextCompat.RECEIVER_EXPORTED)
            }
        }
    }
}
