/*
 * Receives feed ads for the weather screen. It clears the presenter's requesting flag and stores
 * the ads. It then keeps only express ads and renders each one with a dislike callback and a
 * render listener that share its index among the kept ads.
 */
package app.presenter.support;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.brivevel.calendar.weather.presenter.WeatherPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class WeatherFeedAdListener implements TTAdNative.FeedAdListener {
    public final WeatherPresenterImpl presenter;

    public WeatherFeedAdListener(WeatherPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int i, String s) {
        // The requesting flag is cleared on failure as on success.
        this.presenter.setAdRequesting(false);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        final WeatherPresenterImpl presenter = this.presenter;
        presenter.setAdRequesting(false);
        // The full unfiltered list is stored, including non-express ads or a null list.
        presenter.setFeedAds(ads);
        if (ads != null) {
            final ArrayList<TTFeedAd> filtered = new ArrayList<>();
            for (Object o : ads) {
                TTFeedAd ad = (TTFeedAd) o;
                final MediationNativeManager manager = ad.getMediationManager();
                // Ads without a mediation manager, or not express, are skipped and never rendered.
                if (manager != null && manager.isExpress()) {
                    filtered.add(ad);
                }
            }
            int index = 0;
            // One exception ends the whole loop, so the ads after it are not rendered.
            try {
                for (Object o2 : filtered) {
                    // The index counts kept ads only, so the third express ad gets position 2 even
                    // after non-express ads. WeatherDislikeCallback maps positions 0 to 2 to its
                    // containers.
                    final int position = index;
                    index++;
                    final TTFeedAd ad = (TTFeedAd) o2;
                    ad.setDislikeCallback(this.presenter.getPresenterView().getActivity(), new WeatherDislikeCallback(position, this.presenter));
                    ad.setExpressRenderListener(new ExpressRenderListener(this.presenter, position, ad));
                    ad.render();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
