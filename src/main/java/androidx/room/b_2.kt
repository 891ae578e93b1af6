/*
 * A Runnable that carries an integer kind and one untyped target. When run, it casts the target to
 * the type that kind expects and performs one action on it. Kinds 0 to 9 each have their own
 * branch, and any other value, including a negative one, falls to the weather presenter branch. If
 * the target type does not match its kind, a ClassCastException is thrown only when run executes,
 * so callers must pair each kind with the matching object.
 */
package androidx.room

import android.content.Context
import android.util.Log
import com.czhj.sdk.common.track.AdTracker
import com.google.android.material.search.SearchView
import com.brivevel.calendar.ad.ylh.YlhCustomInterstitial
import com.brivevel.calendar.ad.ylh.YlhNativeAd
import com.brivevel.calendar.weather.presenter.WeatherPresenterImpl
import com.brivevel.tailor.Logger
import locate.LocationRepository

/**
 * 按 kind 在 target 上执行对应的延迟操作
 */
class b_2(val kind: Int, val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                AutoCloser.b(target as AutoCloser)
            }
            1 -> {
                QueryInterceptorDatabase.c(target as QueryInterceptorDatabase)
            }
            2 -> {
                RoomTrackingLiveData.b(target as RoomTrackingLiveData)
            }
            3 -> {
                (target as AdTracker).deleteDB()
            }
            4 -> {
                (target as SearchView).show()
            }
            5 -> {
                val m = target as YlhCustomInterstitial
                // The null check before destroy, and the reset to null after it, mean a second run
                // of this kind does nothing.
                if (m.interstitialAd != null) {
                    m.interstitialAd!!.destroy()
                    m.interstitialAd = null
                }
            }
            6 -> {
                val m = target as YlhNativeAd
                // The native ad is destroyed without a null check, so this kind expects nativeAd
                // to be set.
                Log.i(m.tag, "onDestroy")
                m.nativeAd.destroy()
            }
            7 -> {
                com.sigmob.sdk.base.services.b_2.f(target as Context)
            }
            8 -> {
                com.sigmob.sdk.mraid.d_2.i(target as com.sigmob.sdk.mraid.d_2)
            }
            9 -> {
                com.sigmob.sdk.newInterstitial.h_2.q(target as com.sigmob.sdk.newInterstitial.h_2)
            }
            else -> {
                // Every kind above 9 or below 0 reaches this branch, so such a target must be a
                // WeatherPresenterImpl.
                val m = target as WeatherPresenterImpl
                val locationInfo = LocationRepository.Holder.INSTANCE.location
                val weatherFragment = m.presenterView
                // With a location and no earlier sync, it shows the location and loads weather
                // with false. With no location, it opens the district view and hides the load
                // status. A location that has already been synced takes neither branch.
                if (locationInfo != null && !m.hasSyncedLocation) {
                    weatherFragment.dismissLocatingAndShowLocation()
                    m.loadWeather(false)
                } else if (locationInfo == null) {
                    weatherFragment.openDistrictAndDismissLocating()
                    weatherFragment.hideLoadStatus()
                }
                // This log line is written in every case, even when a location was found.
                Logger.i("onLocationFail")
            }
        }
    }
}
