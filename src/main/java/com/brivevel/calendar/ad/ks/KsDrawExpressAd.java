/*
 * Wraps a loaded KsDrawAd for the mediation draw slot: render builds its view from drawAd and
 * context, stores it for getExpressView, and onDestroy drops the ad.
 */
package com.brivevel.calendar.ad.ks;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.draw.MediationCustomDrawAd;
import com.kwad.sdk.api.KsDrawAd;

public class KsDrawExpressAd extends MediationCustomDrawAd {
    public int width;
    public int height;
    public KsDrawAd drawAd;
    public Context context;
    public View expressView;

    @Override
    public final View getExpressView() {
        return expressView;
    }

    @Override
    public final void render() {
        // drawAd must be set before this runs, and after onDestroy clears it a further render call
        // cannot work.
        expressView = drawAd.getDrawView(context);
        // Reports the stored width and height fields, not a size measured from the view.
        callRenderSuccess(width, height);
    }

    @Override
    public final void onDestroy() {
        drawAd = null;
    }
}
