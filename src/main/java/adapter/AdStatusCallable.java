/*
 * Reports the holder's splash ad state when run: it returns 2 only if the ad exists, is valid and
 * its load listener has not notified failure, otherwise 4.
 */
package adapter;

import com.qq.e.ads.LiteAbstractAD;

import java.util.concurrent.Callable;

public final class AdStatusCallable implements Callable {
    public final AdHolder holder;
    public AdStatusCallable(AdHolder adHolder) {
        this.holder = adHolder;
    }

    @Override
    public Object call() {
        AdHolder adHolder = holder;
        LiteAbstractAD splashAd = adHolder.splashAd;
        if (!(splashAd != null && splashAd.isValid() && !adHolder.loadListener.hasNotifyFail())) {
            return 4;
        }
        return 2;
    }
}
