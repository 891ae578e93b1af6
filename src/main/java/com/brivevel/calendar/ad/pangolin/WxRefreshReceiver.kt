package com.brivevel.calendar.ad.pangolin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** WeChat asks its partner apps to register again (ACTION_REFRESH_WXAPP). */
class WxRefreshReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        AdSdkManager.wxApi?.registerApp("YOUR_WECHAT_APP_ID")
    }
}
