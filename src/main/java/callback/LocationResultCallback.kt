package callback

import app.calendar.ads.LocationCallback
import app.common.AppConfig
import com.brivevel.calendar.weather.presenter.WeatherPresenterImpl
import com.umeng.analytics.MobclickAgent
import location.LocationInfo

/**
 * The weather tab's locating result (the LocationCallback role of ads.NativeAdEventListener):
 * the retry is cancelled and the presenter is told on the main thread.
 */
class LocationResultCallback(val presenter: WeatherPresenterImpl) : LocationCallback {
    override fun onLocationChanged(info: LocationInfo) {
        presenter.mainHandler.removeCallbacks(presenter.retryTask)
        presenter.mainHandler.post { presenter.checkLocation(info) }
        MobclickAgent.onEvent(AppConfig.AppContextHolder.instance.context, "event_11")
    }

    override fun onLocationError() {
        presenter.mainHandler.removeCallbacks(presenter.retryTask)
        presenter.mainHandler.post(presenter.retryTask)
    }
}
