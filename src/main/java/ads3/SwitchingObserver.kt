/*
 * Routes RxJava Observer events to one of two presenters, chosen by kind. For kind 0, each emitted
 * list of event records becomes per-day calendar marks. These are merged into the main presenter's
 * schemeDates and pushed to the home calendar view. Any other kind stores a weather response on
 * the weather presenter and renders it when renderOnLoaded is set. Only onNext has an effect.
 */
package ads3

import androidx.lifecycle.DefaultLifecycleObserver
import calendar.CalendarDate
import com.brivevel.calendar.home.presenter.MainPresenter
import com.brivevel.calendar.weather.bean.HourlyAndDailyResponse
import com.brivevel.calendar.weather.presenter.WeatherPresenterImpl
import com.brivevel.tailor.Logger
import com.brilavia.android.calendar.R
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.HashMap
import java.util.LinkedHashMap
import record.EventRecord

/**
 * target and t are cast according to kind, so a mismatched pair throws ClassCastException in
 * onNext.
 */
class SwitchingObserver(val target: DefaultLifecycleObserver, val kind: Int) : Observer<Any> {

    override fun onSubscribe(d: Disposable) {
        when (kind) {
            0 -> {

            }

            else -> {

            }
        }
    }

    override fun onNext(t: Any) {
        when (kind) {
            0 -> {
                val list = t as List<*>
                val presenter = target as MainPresenter
                if (list.isNotEmpty()) {
                    // Holds only the days touched by this batch, keyed by calendar.toString(), in
                    // arrival order.
                    val map = LinkedHashMap<String, CalendarDate>()
                    for (item in list) {
                        val calendar = MainPresenter.toCalendar((item as EventRecord).date)
                        // Each record starts as a type 9 mark with count "1".
                        calendar.schemes = listOf(CalendarDate.Scheme(9, R.color.color_FF8000, "1"))
                        val key = calendar.toString()
                        if (presenter.schemeDates.containsKey(key) && presenter.schemeDates[key] != null) {
                            // Same day already marked: count up the existing type 9 scheme or append the new one
                            val schemes = presenter.schemeDates[key]!!.schemes.toMutableList()
                            val index = schemes.indexOfFirst { it.type == 9 }
                            if (index != -1) {
                                val scheme = schemes[index]
                                // Example: two records fall on one day. The first stores count
                                // "1"; the second finds that key and raises it to "2". A
                                // non-numeric count throws NumberFormatException.
                                scheme.scheme = (scheme.scheme.toInt() + 1).toString()
                            } else {
                                schemes.addAll(calendar.schemes)
                            }
                            // The scheme was changed in place, and the copied list is written back
                            // so that any appended scheme is kept.
                            presenter.schemeDates[key]!!.schemes = schemes
                            map[key] = presenter.schemeDates[key]!!
                            continue
                        }
                        // A day first seen here is stored in both maps, so a later record for it
                        // in the same batch takes the branch above.
                        map[key] = calendar
                        presenter.schemeDates[key] = calendar
                    }
                    if (map.isNotEmpty()) {
                        val homeFragment = presenter.homeFragment
                        val calendarView = homeFragment.calendarView
                        if (calendarView != null) {
                            val delegate = calendarView.a
                            if (delegate != null && map.size != 0) {
                                if (delegate.o0 == null) {
                                    delegate.o0 = HashMap()
                                }
                                if (map.size != 0) {
                                    if (delegate.o0 == null) {
                                        delegate.o0 = HashMap()
                                    }
                                    for (key in map.keys) {
                                        // Each touched day replaces its old entry, using the
                                        // merged value from map.
                                        delegate.o0.remove(key)
                                        val calendar = map[key] ?: continue
                                        delegate.o0[key] = calendar
                                    }
                                }
                                delegate.f()
                                calendarView.e.update()
                                calendarView.b.d()
                                calendarView.c.c()
                            }
                        }
                    }
                }
            }

            else -> {
                val response = t as HourlyAndDailyResponse
                val presenter = target as WeatherPresenterImpl
                // The response is kept even when renderOnLoaded is false and nothing is drawn.
                presenter.weatherResponse = response
                if (presenter.renderOnLoaded) {
                    Logger.i("Render on loaded")
                    presenter.view.hideLoading()
                    presenter.render(response)
                    presenter.refreshViews()
                }
            }
        }
    }

    /**
     * Errors and completion leave both presenters unchanged.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            0 -> {

            }

            else -> {

            }
        }
    }

    override fun onComplete() {
        when (kind) {
            0 -> {

            }

            else -> {

            }
        }
    }

}
