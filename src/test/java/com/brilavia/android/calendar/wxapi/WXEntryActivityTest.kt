/*
 * Sends a WeChat sign-in response the way WeChat's own channel does and checks that it arrives
 * intact at the entry activity's handler. The shadow replaces the activity's onResp with a
 * recorder, so the assertion sees exactly what the WeChat API delivered.
 */
package com.brilavia.android.calendar.wxapi

import android.content.ContextWrapper
import android.os.Bundle
import com.brivevel.calendar.ad.pangolin.AdSdkManager
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WXEntryActivityTest.HandlerRecord::class])
class WXEntryActivityTest {
    /** Keeps what reaches the activity's handler, whose own onResp does nothing with it. */
    @Implements(WXEntryActivity::class)
    class HandlerRecord : ShadowActivity() {
        var resp: BaseResp? = null

        @Implementation
        fun onResp(resp: BaseResp?) {
            this.resp = resp
        }
    }

    @After
    fun tearDown() {
        // Resets AdSdkManager.wxApi after each test so its value does not carry into the next
        // test.
        AdSdkManager.wxApi = null
    }

    @Test
    fun handsWeChatsResponseToTheWeChatApiWhichCallsItsHandler() {
        val app = RuntimeEnvironment.getApplication()
        // WeChat answers a sign-in as the SDK's channel sends: the response's bundle with WeChat's
        // token, to <package>.wxapi.WXEntryActivity, signed with the message checksum.
        val weChat = object : ContextWrapper(app) {
            override fun getPackageName() = "com.tencent.mm"
        }
        val extras = Bundle().apply {
            // toBundle writes the response fields into extras; the code set here is the value
            // checked at the end.
            SendAuth.Resp().apply { code = "0a1b2c" }.toBundle(this)
            putString("wx_token_key", "com.tencent.mm.openapi.token")
        }
        MMessageActV2.send(weChat, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
            bundle = extras
        })
        // nextStartedActivity is the intent MMessageActV2.send started. Building the activity from
        // it runs the real path from intent to handler.
        val activity = Robolectric.buildActivity(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // resp is set only if the activity handed its intent to the WeChat API and that API then
        // called onResp.
        assertEquals("0a1b2c", (Shadow.extract<HandlerRecord>(activity).resp as SendAuth.Resp).code)
    }
}
