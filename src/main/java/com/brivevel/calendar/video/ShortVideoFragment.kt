/*
 * Builds a draw-style video widget through DPSdk and hands its fragment to ContentFragment,
 * logging each played video to Umeng as a play_video event. The parameters hide the channel name
 * and close button and keep the follow control. The listener copies selected fields from the SDK's
 * play map. Any failure while building returns null.
 */
package com.brivevel.calendar.video

import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPDrawListener
import com.umeng.analytics.MobclickAgent

class ShortVideoFragment : ContentFragment() {

    override fun getPageName() = "short_video"

    override fun createFragment(): Fragment? {
        try {
            val params = DPWidgetDrawParams.obtain()
                .adOffset(0)
                .drawContentType(1)
                .drawChannelType(1)
                .hideFollow(false)
                .hideChannelName(true)
                .hideClose(true, null)
                .listener(object : IDPDrawListener {
                    override fun onDPVideoPlay(map: Map<String, Any>?) {
                        // When _mContext is null the play is not logged.
                        val c = _mContext ?: return
                        try {
                            // Only keys with non-null values are copied, renamed author_name to
                            // author and content_type to type; a null or empty map still logs the
                            // event with no attributes.
                            val attributeMap = mutableMapOf<String, Any>()
                            map?.let {
                                it["author_name"]?.let {
                                    attributeMap["author"] = it
                                }
                                it["title"]?.let {
                                    attributeMap["title"] = it
                                }
                                it["content_type"]?.let {
                                    attributeMap["type"] = it
                                }
                            }
                            // Analytics errors are caught here so they do not propagate out of the
                            // play callback.
                            MobclickAgent.onEventObject(c, "play_video", attributeMap)
                        } catch (e: Throwable) {
                        }
                    }
                })
            val widget = DPSdk.factory().createDraw(params)
            return widget.fragment
        } catch (e: Throwable) {}
        return null
    }

}
