/*
 * Forwards each draw ad event from KsDrawAd to the matching mediation callback on the
 * KsDrawExpressAd it was built for, one call per event.
 */
package com.brivevel.calendar.ad.ks;

import android.util.Log;

import com.kwad.sdk.api.KsDrawAd;

class KsDrawExpressAd$1 implements KsDrawAd.AdInteractionListener {
    /**
     * Receives every forwarded callback; set once in the constructor.
     */
    public final KsDrawExpressAd owner;

    public KsDrawExpressAd$1(KsDrawExpressAd owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdShow() {
        owner.callAdShow();
    }

    @Override
    public final void onAdClicked() {
        owner.callAdClick();
    }

    @Override
    public final void onVideoPlayStart() {
        owner.callVideoStart();
    }

    @Override
    public final void onVideoPlayPause() {
        owner.callVideoPause();
    }

    @Override
    public final void onVideoPlayResume() {
        owner.callVideoResume();
    }

    @Override
    public final void onVideoPlayEnd() {
        owner.callVideoCompleted();
        // Logs after reporting completion, so the callback order is unaffected by logging.
        Log.d("KsDrawExpressAd", "draw Ks --- onVideoPlayEnd。。。。");
    }

    @Override
    public final void onVideoPlayError() {
        // The SDK passes no details for this error, so a fixed code 9999 and the text "error" are
        // reported.
        owner.callVideoError(9999, "error");
        Log.d("KsDrawExpressAd", "draw Ks --- onVideoPlayError。。。。");
    }
}
