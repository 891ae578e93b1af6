/*
 * Reports whether the wrapped YlhNativeExpressAd can be shown, as a Callable result: AD_IS_READY
 * when its ad's isValid() returns true, otherwise AD_IS_NOT_READY, checked afresh on every call.
 */
package com.brivevel.calendar.ad.ylh;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

import java.util.concurrent.Callable;

public final class ExpressAdReadyCallable implements Callable {

    public final YlhNativeExpressAd expressAd;

    public ExpressAdReadyCallable(YlhNativeExpressAd expressAd) {
        this.expressAd = expressAd;
    }

    @Override
    public final Object call() {
        return expressAd.ad.isValid() ?
                MediationConstant.AdIsReadyStatus.AD_IS_READY : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }
}
