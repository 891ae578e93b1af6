/*
 * Fullscreen video ad listener that acts only on the cached callback with an ad. It publishes a
 * ready ad to the shared model's ad LiveData; errors and load events are ignored.
 */
package app.factory;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.brivevel.calendar.dream.viewmodel.SharedViewModel;

public final class DreamFullScreenVideoListener implements TTAdNative.FullScreenVideoAdListener {
    public final SharedViewModel sharedModel;

    public DreamFullScreenVideoListener(SharedViewModel sharedViewModel) {
        this.sharedModel = sharedViewModel;
    }

    @Override
    public void onError(int i, String str) {
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd tTFullScreenVideoAd) {
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd tTFullScreenVideoAd) {
        // Drops the ad once the shared model reports cleared and publishes it only when its
        // mediation manager says it is ready. Otherwise nothing is posted.
        if (tTFullScreenVideoAd != null && !this.sharedModel.getCleared()) {
            if (tTFullScreenVideoAd.getMediationManager().isReady()) {
                this.sharedModel.getAdLiveData().postValue(tTFullScreenVideoAd);
            }
        }
    }

    @Override
    public void onFullScreenVideoCached() {
    }
}
