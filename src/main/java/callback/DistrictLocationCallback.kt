package callback

import app.calendar.ads.LocationCallback
import app.common.AppConfig
import com.umeng.analytics.MobclickAgent
import location.LocationInfo
import p7.DistrictSearchPresenter

/**
 * "Locate me" on the district page (the LocationCallback role of ads.BannerAdListener, kind 2):
 * the timeout is cancelled and the presenter is told on the main thread.
 */
class DistrictLocationCallback(val owner: DistrictSearchPresenter) : LocationCallback {
    override fun onLocationChanged(info: LocationInfo) {
        owner.mainHandler.removeCallbacks(owner.timeoutTask)
        owner.mainHandler.post { owner.loadAmapData(info) }
        MobclickAgent.onEvent(AppConfig.AppContextHolder.instance.context, "event_11")
    }

    override fun onLocationError() {
        owner.mainHandler.removeCallbacks(owner.timeoutTask)
        owner.mainHandler.post(owner::showLocationError)
    }
}
