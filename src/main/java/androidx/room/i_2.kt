/*
 * A Runnable holding a kind and three untyped values, used to defer calls that take several
 * arguments. Kind 0, and every kind other than 0 and 1, cast the three values and forward them to
 * static helpers. Kind 1 builds a banner view for a custom banner event and starts loading it, but
 * only when the context is an Activity.
 */
package androidx.room

import android.app.Activity
import android.content.Context
import androidx.sqlite.db.SupportSQLiteQuery
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig
import com.brivevel.calendar.ad.ylh.YlhCustomBanner
import com.brivevel.calendar.ad.ylh.YlhCustomBannerLoadListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.sigmob.windad.WindAdError

/**
 * 该Runnable主要用于有多个参数的接口回调
 */
class i_2(val kind: Int, val context: Any?, val payload: Any?, val extra: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                QueryInterceptorDatabase.l(context as QueryInterceptorDatabase, payload as SupportSQLiteQuery, extra as QueryInterceptorProgram)
            }
            1 -> {
                val mContext = context as Context
                val mMediationCustomBannerEvent: YlhCustomBanner = payload as YlhCustomBanner
                val activity: Activity
                // The banner view is built from an Activity, so any other Context reports a load
                // failure with code 40000 and no view is created.
                if (mContext is Activity) {
                    activity = mContext as Activity
                    val config: MediationCustomServiceConfig? = extra as MediationCustomServiceConfig?

                    val listener = YlhCustomBannerLoadListener(mMediationCustomBannerEvent)

                    // The listener wraps the same event, so load results go back to it. A null
                    // extra throws at config!! after the listener has been created.
                    mMediationCustomBannerEvent.bannerView = UnifiedBannerView(activity, config!!.adnNetworkSlotId, listener)

                    // The refresh value is set to 0 on the new view before loadAD starts the
                    // request.
                    mMediationCustomBannerEvent.bannerView!!.setRefresh(0)
                    mMediationCustomBannerEvent.bannerView!!.loadAD()
                } else {
                    mMediationCustomBannerEvent.callLoadFail(40000, "context is not Activity")
                }
            }
            else -> {
                // Every kind other than 0 and 1 lands here, so for those kinds the extra must be a
                // String.
                com.sigmob.sdk.c.a_2.d(context as com.sigmob.sdk.c.a_2, payload as WindAdError, extra as String)
            }
        }
    }
}
