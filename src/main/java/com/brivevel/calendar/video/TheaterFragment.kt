/*
 * Creates the drama home widget from DJXSdk for ContentFragment, wiring together unlock handling,
 * play reporting and click analytics. Item clicks arrive through ad.DramaHomeListener, which wraps
 * a DramaListener, and are logged to Umeng as click_theater_item. Plays on the detail page go to
 * AdPolicy as theater_detail. Any failure during setup returns null, leaving the container empty.
 */
package com.brivevel.calendar.video

import androidx.fragment.app.Fragment
import app.calendar.ads.AdPolicy
import ad.DramaHomeListener
import ad.DramaUnlockListener
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams
import com.umeng.analytics.MobclickAgent

class TheaterFragment : ContentFragment() {

    override fun getPageName() = "theater"

    override fun createFragment(): Fragment? {
        try {
            val detailListener = DetailListener()
            val homeListener = object : DramaListener {
                override fun onItemClick(djxDrama: DJXDrama?, map: Map<String?, Any?>?) {
                    // Clicks arriving while _mContext is null are not logged.
                    val ctx = _mContext ?: return
                    try {
                        val attributeMap = mutableMapOf<String, Any>()
                        // Attributes are filled only when a map is passed, yet they are read from
                        // djxDrama, not the map; a null drama or field becomes an empty string.
                        map?.let {
                            attributeMap["title"] = djxDrama?.title ?: ""
                            attributeMap["type"] = djxDrama?.type ?: ""
                            attributeMap["desc"] = djxDrama?.desc ?: ""
                        }
                        MobclickAgent.onEventObject(ctx, "click_theater_item", attributeMap)
                    } catch (e: Throwable) {
                    }
                }
            }
            // The detail page uses the common unlock ad mode, with a DramaUnlockListener passed to
            // the config, and reports plays through detailListener.
            val detailConfig = DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_COMMON, 4,
                DramaUnlockListener())
            detailConfig.listener(detailListener)
            // The page title and back button are hidden because this widget is shown as a tab
            // inside VideoFragment.
            val params = DJXWidgetDramaHomeParams.obtain(detailConfig)
                .showPageTitle(false)
                .showBackBtn(false)
                .listener(DramaHomeListener(homeListener))
            val widget = DJXSdk.factory().createDramaHome(params)
            return widget.fragment
        } catch (e: Throwable) {
        }
        return null
    }

    /** Drama clicks on the theater page, handed on by ad.DramaHomeListener. */
    interface DramaListener {
        fun onItemClick(djxDrama: DJXDrama?, map: Map<String?, Any?>?)
    }

    private class DetailListener : IDJXDramaListener() {
        override fun onDJXVideoPlay(map: Map<String, Any?>?) {
            AdPolicy.reportPlayDrama("theater_detail", map)
        }
    }

}
