/*
 * Receives feed ad load results, wraps the first non-null ad in a FeedAdEntry and renders it,
 * either directly or through a posted FeedRenderTask; load errors go straight to the loader's
 * callback.
 */
package ks.adapter;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

public final class FeedLoadListener implements KsLoadManager.FeedAdListener {
    public final FeedAdLoader loader;

    public FeedLoadListener(FeedAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onError(int code, String msg) {
        loader.callback.notifyAdFailed(code, msg);
    }

    @Override
    public final void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
        FeedAdLoader adLoader = this.loader;
        // A null or empty list is reported as a failure with code 80001 rather than as a success.
        if (list == null || list.isEmpty()) {
            adLoader.callback.notifyAdFailed(80001, "load成功，list为空");
            return;
        }
        for (KsFeedAd ad : list) {
            if (ad == null) {
                continue;
            }
            FeedAdLoader.FeedAdEntry entry = adLoader.new FeedAdEntry(ad, adLoader.slotValueSet, adLoader.context);
            // Both branches stop after the first non-null ad, so later ads are ignored; a list
            // holding only nulls reports nothing.
            if (adLoader.postRender) {
                AdSdkUtils.post(new FeedRenderTask(entry));
                return;
            }
            entry.render();
            break;
        }
    }
}
