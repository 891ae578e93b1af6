/*
 * Supplies ContentFragment with a drama widget fragment from WidgetFactory, wiring two listeners
 * that report video plays to AdPolicy under separate labels for the detail and draw views.
 */
package com.brivevel.calendar.video

import androidx.fragment.app.Fragment
import app.calendar.ads.AdPolicy
import app.sdk.WidgetFactory
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener

class DramaFragment : ContentFragment() {

    override fun getPageName() = "drama"

    override fun createFragment(): Fragment? {
        // Any Throwable from widget creation yields null, so the container shows nothing instead
        // of crashing.
        return try {
            WidgetFactory.createDramaWidget(DetailListener(), DrawListener()).fragment
        } catch (e: Throwable) {
            null
        }
    }

    private class DetailListener : IDJXDramaListener() {
        override fun onDJXVideoPlay(map: Map<String, Any?>?) {
            AdPolicy.reportPlayDrama("drama_detail", map)
        }
    }

    private class DrawListener : IDJXDrawListener() {
        override fun onDJXVideoPlay(map: Map<String, Any>?) {
            AdPolicy.reportPlayDrama("drama", map)
        }
    }

}
