/*
 * Dislike listener bound by position to one of the weather screen's ad containers. Picking a
 * reason clears and hides that container.
 */
package app.presenter.support;

import com.brivevel.calendar.weather.WeatherFragment;
import com.brivevel.calendar.weather.presenter.WeatherPresenterImpl;

import ad.DislikeListener;

public class WeatherDislikeCallback extends DislikeListener {
    public final int position;
    public final WeatherPresenterImpl presenter;

    public WeatherDislikeCallback(int position, final WeatherPresenterImpl presenter) {
        this.position = position;
        this.presenter = presenter;
    }

    @Override
    public void onSelected(int i, String s, boolean b) {
        // Position 0 is the top container, 1 the banner and 2 the footer, matching the index
        // WeatherFeedAdListener gives each kept ad. Any other position does nothing.
        switch (this.position) {
            case 0:
                WeatherFragment.clearAndHide(this.presenter.getPresenterView().getTopAdContainer());
                break;
            case 1:
                WeatherFragment.clearAndHide(this.presenter.getPresenterView().getBannerContainer());
                break;
            case 2:
                WeatherFragment.clearAndHide(this.presenter.getPresenterView().getFooterContainer());
                break;
        }
    }
}
