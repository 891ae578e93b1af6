package com.sigmob.sdk.mraid

import android.app.Application
import com.brivevel.calendar.ad.pangolin.AdSdkManager
import com.umeng.commonsdk.listener.OnGetOaidListener

/** The device OAID has been read: start the CSJ SDK with it. */
class OaidPangolinInitListener(val application: Application) : OnGetOaidListener {
    override fun onGetOaid(oaid: String?) {
        AdSdkManager.AdSdkInitializer.initPangolin(application, oaid)
    }
}
