/*
 * Flow collector that hands each emitted weather response, with the location it belongs to, to the
 * presenter's onWeatherLoaded.
 */
package app.presenter.support;

import com.brivevel.calendar.weather.bean.HourlyAndDailyResponse;
import com.brivevel.calendar.weather.presenter.WeatherPresenterImpl;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import location.LocationInfo;

import kotlin.Unit;

public final class WeatherEmitter<T> implements FlowCollector {
    public WeatherEmitter(WeatherPresenterImpl presenter, LocationInfo source) {
        this.presenter = presenter;
        this.source = source;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // Values must be HourlyAndDailyResponse or the cast throws. Returning Unit completes the
        // emit without suspending.
        WeatherPresenterImpl.onWeatherLoaded(this.presenter, this.source, (HourlyAndDailyResponse) value);
        return Unit.INSTANCE;
    }

    public final WeatherPresenterImpl presenter;

    public final LocationInfo source;
}
