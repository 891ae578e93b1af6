/*
 * Makes sure AdSdkManager holds a WeChat API before the first intent is handled, and routes
 * re-delivered intents the same way. Requests and responses are accepted and then ignored.
 */
package com.brilavia.android.calendar.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.brivevel.calendar.ad.pangolin.AdSdkManager
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * Callback activity for the WeChat Open SDK; hands incoming intents to the shared API instance.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration runs only when no API exists yet, so later launches reuse the existing one.
        if (AdSdkManager.wxApi == null) {
            AdSdkManager.AdSdkInitializer.registerWeChat(this)
        }
        try {
            AdSdkManager.wxApi?.handleIntent(intent, this)
        } catch (e: Throwable) {
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest delivery, which the following
        // handleIntent call reads.
        setIntent(intent)
        try {
            AdSdkManager.wxApi?.handleIntent(getIntent(), this)
        } catch (e: Throwable) {
        }
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {}
}
