package observer

import com.brivevel.calendar.weather.bean.HourlyAndDailyResponse
import com.brivevel.calendar.weather.presenter.WeatherPresenterImpl
import com.brivevel.tailor.Logger
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Takes the kept response read at the page's creation (the weather role of ads3.SwitchingObserver,
 * kind != 0): the presenter holds it, and draws it once the page's views exist.
 */
class WeatherCacheObserver(val target: WeatherPresenterImpl, val kind: Int) : Observer<Any> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: Any) {
        val response = t as HourlyAndDailyResponse
        val presenter = target
        presenter.cachedResponse = response
        if (presenter.destroyed) {
            Logger.i("Render on loaded")
            presenter.presenterView.hideLoadStatus()
            presenter.renderWeather(response)
            presenter.presenterView.showLocation()
        }
    }

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
