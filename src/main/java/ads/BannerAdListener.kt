/*
 * Bridges Tencent banner ad callbacks and location callbacks to whatever object is passed as
 * owner. The ad callbacks cast owner to BannerAdWrapper and forward each event to a listener as a
 * SparseArray. Events go to the wrapper's handle's eventListener, and a loaded ad goes to the
 * wrapper's loadListener. The location callbacks cast owner to DistrictSearchPresenter, cancel its
 * pending timeout task and post follow-up work to its main handler. Each callback works only when
 * owner has the type it casts to; any other owner throws ClassCastException.
 */
package ads

import android.util.SparseArray
import app.calendar.ads.LocationCallback as LocationCallback2
import app.common.AppConfig
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.comm.util.AdError
import com.umeng.analytics.MobclickAgent
import p7.DistrictSearchPresenter
import location.LocationInfo

/**
 * kind only affects toString; owner decides which callbacks can run without a failed cast.
 */
class BannerAdListener(val kind: Int, val owner: Any?) :
    UnifiedBannerADListener, LocationCallback2 {

    override fun toString(): String {
        return when (kind) {
            // For kind 1, owner must be a String or the cast throws.
            1 -> androidx.appcompat.app.m_2.h(StringBuilder("<"), owner as String, '>')
            else -> super.toString()
        }
    }

    override fun onADClicked() { // 广告被点击时调用
        Logger2.d("onADClicked ")
        // Events are dropped when the wrapper has no handle yet (onADReceive creates it) or the
        // handle has no eventListener.
        val adHandle = (owner as BannerAdWrapper).adHandle
        if (adHandle != null && adHandle.eventListener != null) {
            val sparseArray = SparseArray<Any>()
            // Each event type uses its own code: 60004 click, 60006 close, 60009 exposure, 60012
            // leaving the app.
            android.support.v4.media.a_2.h(60004, sparseArray, -99999987, -99999985, Void::class.java)
            adHandle.eventListener!!.apply(sparseArray)
        }
    }

    override fun onADClosed() { // 广告被关闭时调用
        Logger2.d("onADClosed ")
        val adHandle = (owner as BannerAdWrapper).adHandle
        if (adHandle != null && adHandle.eventListener != null) {
            val sparseArray = SparseArray<Any>()
            android.support.v4.media.a_2.h(60006, sparseArray, -99999987, -99999985, Void::class.java)
            adHandle.eventListener!!.apply(sparseArray)
        }
    }

    override fun onADExposure() { // 广告曝光时调用
        Logger2.d("onADExposure ")
        val adHandle = (owner as BannerAdWrapper).adHandle
        if (adHandle != null && adHandle.eventListener != null) {
            val sparseArray = SparseArray<Any>()
            android.support.v4.media.a_2.h(60009, sparseArray, -99999987, -99999985, Void::class.java)
            adHandle.eventListener!!.apply(sparseArray)
        }
    }

    override fun onADLeftApplication() { // 广告离开当前应用时调用
        Logger2.d("onADLeftApplication ")
        val adHandle = (owner as BannerAdWrapper).adHandle
        if (adHandle != null && adHandle.eventListener != null) {
            val sparseArray = SparseArray<Any>()
            android.support.v4.media.a_2.h(60012, sparseArray, -99999987, -99999985, Void::class.java)
            adHandle.eventListener!!.apply(sparseArray)
        }
    }

    override fun onADReceive() { // 广告数据加载成功的回调
        Logger2.d("onADReceive")
        val wrapper = owner as BannerAdWrapper
        // Without a loadListener, no handle is created, so later click, close and exposure events
        // are dropped too.
        if (wrapper.loadListener != null) {
            val bannerView = wrapper.bannerView
            // If bannerView is null, the earlier adHandle, possibly null, is the one reported.
            if (bannerView != null) {
                val adHandle = BannerAdHandle()
                adHandle.bannerView = bannerView

                wrapper.adHandle = adHandle
            }

            val sparseArray = SparseArray<Any?>()
            sparseArray.put(-99999987, 60008)
            sparseArray.put(-99999985, null)
            sparseArray.put(50005, wrapper.adHandle)
            wrapper.loadListener!!.apply(sparseArray)
        }
    }

    override fun onNoAD(adError: AdError?) { // 广告获取失败的回调
        Logger2.d("onNoAD adError = $adError")
        BannerAdWrapper.notifyLoadFailed(owner as BannerAdWrapper, adError)
    }

    override fun onLocationChanged(info: LocationInfo) {
        owner as DistrictSearchPresenter
        // Cancelling the timeout first keeps it from also running once a location has arrived.
        owner.mainHandler.removeCallbacks(owner.timeoutTask)
        owner.mainHandler.post { owner.loadAmapData(info) }

        val context = AppConfig.AppContextHolder.instance.context
        // The analytics event is recorded only on success; onLocationError records none.
        MobclickAgent.onEvent(context, "event_11")
    }

    override fun onLocationError() {
        owner as DistrictSearchPresenter
        owner.mainHandler.removeCallbacks(owner.timeoutTask)
        owner.mainHandler.post(owner::onLocationFailed)
    }
}
