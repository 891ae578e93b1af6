/*
 * When called, asks the holder's splash ad for its zoom-out bitmap if the ad is set, discards the
 * bitmap, and always returns null.
 */
package adapter;

import com.qq.e.ads.splash.SplashAD;

import java.util.concurrent.Callable;

public final class ZoomBitmapCallable implements Callable {
    public final AdHolder holder;
    public ZoomBitmapCallable(AdHolder adHolder) {
        this.holder = adHolder;
    }

    @Override
    public Object call() {
        SplashAD splashAD;
        splashAD = this.holder.splashAd;
        if (splashAD != null) {
            splashAD.getZoomOutBitmap();
        }
        return null;
    }
}
