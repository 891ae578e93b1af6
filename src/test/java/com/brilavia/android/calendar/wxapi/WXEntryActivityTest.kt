package com.brilavia.android.calendar.wxapi

import android.content.Intent
import com.brivevel.calendar.ad.pangolin.AdSdkManager
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
    @After
    fun tearDown() {
        AdSdkManager.wxApi = null
    }

    @Test
    fun handsItsIntentToTheWeChatApi() {
        val handled = mutableListOf<Intent>()
        AdSdkManager.wxApi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IWXAPI::class.java)) { _, method, args ->
            if (method.name == "handleIntent") handled.add(args[0] as Intent)
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as IWXAPI
        val intent = Intent().putExtra("_wxapi_command_type", 1)
        val activity = Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
        assertSame(activity.intent, handled.single())
    }

}
