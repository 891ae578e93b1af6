package ads

import app.calendar.ads.LocationCallback as LocationCallback2
import app.common.AppConfig
import com.umeng.analytics.MobclickAgent
import p7.DistrictSearchPresenter
import location.LocationInfo

/**
 * The app's part of BannerAdListener (BannerAdListener.kt merges it with a GDT banner listener and
 * stays out of the build): kind 2, the location callback of the district search's "locate me".
 * The callbacks cast owner to DistrictSearchPresenter, so an owner of another type fails with
 * ClassCastException.
 */
class BannerAdListener(val kind: Int, val owner: Any?) : LocationCallback2 {

    override fun onLocationChanged(info: LocationInfo) {
        owner as DistrictSearchPresenter
        // Removing the pending timeout first means a posted timeoutTask cannot also run after this
        // result.
        owner.mainHandler.removeCallbacks(owner.timeoutTask)
        // Loading runs on the main handler, not on the thread that delivered the callback.
        owner.mainHandler.post { owner.loadAmapData(info) }

        val context = AppConfig.AppContextHolder.instance.context
        MobclickAgent.onEvent(context, "event_11")
    }

    override fun onLocationError() {
        owner as DistrictSearchPresenter
        owner.mainHandler.removeCallbacks(owner.timeoutTask)
        // The timeout is cancelled here too, so only showLocationError runs.
        owner.mainHandler.post(owner::showLocationError)
    }
}
