/*
 * Wraps a KsFeedAd as an express native ad: render asks feedAd for its view using context, keeps
 * it for getExpressView, and reports success or failure.
 */
package com.brivevel.calendar.ad.ks;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.kwad.sdk.api.KsFeedAd;

public class KsFeedExpressAd extends MediationCustomNativeAd {
    public KsFeedAd feedAd;
    public Context context;
    public View expressView;

    @Override
    public final View getExpressView() {
        return expressView;
    }

    @Override
    public final void render() {
        // Runs the base class render before building the view.
        super.render();
        Log.d("KsFeedExpressAd", "render");
        if (feedAd != null) {
            View view = feedAd.getFeedView(context);
            expressView = view;
            if (view != null) {
                // Reports full width with content height (MATCH_PARENT by WRAP_CONTENT) rather
                // than a fixed pixel size.
                callRenderSuccess(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            } else callRenderFail(null, 111, "render fail");
        } else {
            // A missing feedAd and a null view both fail with code 111 and the same message.
            callRenderFail(null, 111, "render fail");
        }

    }

}
