package com.brivevel.calendar

import adapter.ErrorReport
import ads2.AppLifecycleTracker
import agreement.AgreementInstrumentation
import android.app.Application
import android.content.Context
import app.common.AppConfig
import app.web.DateChangeEvent
import app.web.DateRequestEvent
import com.brivevel.calendar.ad.pangolin.AdSdkManager
import com.tencent.mmkv.MMKV
import com.umeng.cconfig.UMRemoteConfig
import com.umeng.commonsdk.UMConfigure
import org.greenrobot.eventbus.EventBus

class CalendarApplication : Application() {
    /** The consent gate, until it has let onCreate through. */
    private var agreement: AgreementInstrumentation? = null
    private var started = false

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        AppConfig.AppContextHolder.instance.application = this
        MMKV.initialize(this)
        agreement = AgreementInstrumentation(this).also { it.install() }
    }

    override fun onCreate() {
        // Android calls onCreate through the installed instrumentation, so through the gate; a host
        // that keeps the instrumentation it had before attachBaseContext (Robolectric) calls it
        // directly, so the gate is asked here too. Held back, onCreate comes again after consent
        // (PrivacyAgreementActivity.onAgreementResult).
        agreement?.let { gate ->
            agreement = null
            gate.callApplicationOnCreate(this)
            if (gate.needShowAgreement) agreement = gate
            return
        }
        if (started) return
        started = true
        super.onCreate()
        val config = AppConfig.AppContextHolder.instance
        UMConfigure.preInit(this, UMENG_APP_KEY, config.getChannel())
        UMRemoteConfig.getInstance().setOnNewConfigfecthed(ErrorReport(this))
        UMConfigure.init(this, UMENG_APP_KEY, config.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, null)
        registerActivityLifecycleCallbacks(AppLifecycleTracker())
        AdSdkManager.AdSdkInitializer.initAds(this)
        // The home cards load the selected day (createTime, today at start) and today's history
        // when these sticky events reach them.
        config.getCreateTime()
        EventBus.getDefault().postSticky(DateChangeEvent())
        EventBus.getDefault().postSticky(DateRequestEvent())
    }

    companion object {
        const val UMENG_APP_KEY = "YOUR_UMENG_APP_KEY"
    }
}
