/*
 * Forwards a feed entry's render outcome to its loader's callback; on success it first builds the
 * entry's feed view, then reports.
 */
package ks.adapter;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

public final class FeedRenderListener implements KsFeedAd.AdRenderListener {
    public final FeedAdLoader.FeedAdEntry holder;

    public FeedRenderListener(FeedAdLoader.FeedAdEntry holder) {
        this.holder = holder;
    }

    @Override
    public final void onAdRenderFailed(int code, String msg) {
        holder.loader.callback.notifyAdFailed(code, msg);
    }

    @Override
    public final void onAdRenderSuccess(View view) {
        FeedAdLoader.FeedAdEntry entry = this.holder;
        Context context = entry.loader.contextRef.get();
        // The loader's stored context reference is preferred, and the rendered view's context is
        // the fallback when that reference yields null.
        if (context == null && view != null) {
            context = view.getContext();
        }
        // Success is still reported when no view can be built, and feedView then keeps its
        // previous value.
        if (entry.feedAd != null && context != null) {
            entry.feedView = entry.feedAd.getFeedView(context);
        }
        entry.loader.callback.notifyAdSuccess(entry, entry.mGMAd);
    }
}
