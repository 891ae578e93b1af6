/*
 * Listens to a KsFeedAd and passes only clicks on to the owning KsFeedExpressAd; shows are logged,
 * while dislike and download tip events are ignored.
 */
package com.brivevel.calendar.ad.ks;

import android.util.Log;

import com.kwad.sdk.api.KsFeedAd;

class KsFeedExpressAd$1 implements KsFeedAd.AdInteractionListener {
    public final KsFeedExpressAd owner;

    public KsFeedExpressAd$1(KsFeedExpressAd owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdShow() {
        //广告展示
        Log.d("KsFeedExpressAd", "onADExposed");
    }

    @Override
    public final void onAdClicked() {
        //广告点击
        Log.d("KsFeedExpressAd", "onADClicked");

        // The only event that reaches the mediation layer from this listener.
        owner.callAdClick();
    }

    @Override
    public final void onDislikeClicked() {
    }

    @Override
    public final void onDownloadTipsDialogShow() {

    }

    @Override
    public final void onDownloadTipsDialogDismiss() {

    }
}
