/*
 * Handles native ad load results for FeedAdLoader: errors go to the loader's callback, and the
 * first non-null ad is wrapped in a NativeAdEntry and reported as a success with the loader's
 * context.
 */
package ks.adapter;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

public final class NativeAdLoadCallback implements KsLoadManager.NativeAdListener {
    public final FeedAdLoader loader;

    public NativeAdLoadCallback(FeedAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onError(int code, String msg) {
        loader.callback.notifyAdFailed(code, msg);
    }

    @Override
    public final void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        FeedAdLoader adLoader = this.loader;
        // Null or empty lists fail with code 80001.
        if (list == null || list.isEmpty()) {
            adLoader.callback.notifyAdFailed(80001, "load成功，list为空");
            return;
        }
        // Only the first non-null ad is used; if every element is null, no callback fires.
        for (KsNativeAd ad : list) {
            if (ad == null) {
                continue;
            }
            FeedAdLoader.NativeAdEntry entry = adLoader.new NativeAdEntry(ad, adLoader.slotValueSet, adLoader.context);
            adLoader.callback.notifyAdSuccess(entry, adLoader.context);
            break;
        }
    }
}
