/*
 * Loads, checks and shows a splash ad from KsAdSDK for the mediation SDK's custom splash slot.
 * load runs on AdThreadPool: it parses the slot id, asks the SDK's load manager for a splash ad,
 * stores it in splashAd and reports success or failure through the base class callbacks.
 * isReadyCondition and showAd read the splashAd and context fields that load writes, so they only
 * do anything once a load has succeeded. showAd builds the ad view on the UI thread, forwards
 * show, click, skip and dismiss events, and makes the view the container's only child.
 */
package com.brivevel.calendar.ad.ks;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import thread.AdThreadPool;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class KsCustomSplashLoader extends MediationCustomSplashLoader {
    /**
     * Stays null until onSplashScreenAdLoad delivers a non-null ad; while null, isReadyCondition
     * answers not ready and showAd does nothing.
     */
    public KsSplashScreenAd splashAd;
    /**
     * Written by load's background task; showAd uses its application context to build the ad view.
     */
    public Context context;

    @Override
    public final MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The check runs on the pool and the caller blocks for its answer below.
        Future<MediationConstant.AdIsReadyStatus> future = AdThreadPool.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() {
                if(splashAd != null && splashAd.isAdEnable()) {
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                } else {
                    return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                }
            }
        });
        try {
            // Waits at most 500 ms; a timeout, an interrupt or a failed task throws, and the catch
            // turns that into not ready.
            MediationConstant.AdIsReadyStatus status = future.get(500, TimeUnit.MILLISECONDS);
            if(status != null)
                return status;
            else
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } catch (Exception e) {
            e.printStackTrace();
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public final void load(Context context, AdSlot adSlot, MediationCustomServiceConfig mediationCustomServiceConfig) {
        AdThreadPool.execute(new Runnable() {
            @Override
            public final void run() {
                KsCustomSplashLoader.this.context = context;
                // A null load manager means the SDK cannot serve requests, so failure is reported
                // at once with code -1.
                if (KsAdSDK.getLoadManager() != null) {
                    long posid = 0;
                    try {
                        // The slot id text must be a whole number, for example "12345" becomes
                        // 12345; "abc" or a null id throws and reports failure with code -1.
                        posid = Long.parseLong(mediationCustomServiceConfig.getADNNetworkSlotId());
                    } catch (Exception e) {
                        callLoadFail(-1, "代码位ID不合法");
                        // Returning here keeps the request from going out with the default id 0.
                        return;
                    }
                    KsScene scene = new KsScene.Builder(posid).build();
                    Log.e("TTMediationSDK", "KsCustomSplashLoader loadSplashScreenAd id:" + posid);
                    KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                        @Override
                        public final void onError(int i, String s) {
                            //广告加载失败
                            Log.e("TTMediationSDK", "KsCustomSplashLoader onError:" + i + "  s:" + s);
                            callLoadFail(i, s);
                        }

                        @Override
                        public final void onRequestResult(int i) {
                        }

                        @Override
                        public final void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ad) {
                            //广告加载成功
                            Log.e("TTMediationSDK", "KsCustomSplashLoader onSplashScreenAdLoad:" + ad);
                            if (ad != null) {
                                splashAd = ad;
                                // Only when getBiddingType() returns 1 is the ad's eCPM passed
                                // with the success callback; otherwise success carries no price.
                                if (getBiddingType() == 1) {
                                    double price = ad.getECPM();
                                    // Negative prices are clamped, so an eCPM of -5 is reported as
                                    // 0 while 120 stays 120.
                                    if (price < 0) price = 0;
                                    Log.e("TTMediationSDK", "ecpm:" + price);
                                    callLoadSuccess(price);
                                } else {
                                    callLoadSuccess();
                                }
                            } else {
                                // A null ad is still answered with a failure, so the mediation
                                // layer is not left waiting.
                                callLoadFail(-1, "ad is null");
                            }
                        }
                    });
                } else {
                    callLoadFail(-1, "load manager is null");
                }
            }
        });

    }

    @Override
    public final void showAd(ViewGroup container) {
        Log.e("TTMediationSDK", "KsCustomSplashLoader showAd");
        // View creation and container changes have to happen on the UI thread.
        AdThreadPool.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (splashAd != null && container != null) {
                    Context context1 = context;
                    Context activity = null;
                    // Stays null if load was never called, in which case getView receives a null
                    // context.
                    if (context1 != null) activity = context1.getApplicationContext();
                    View view = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                        @Override
                        public final void onAdShowEnd() {
                            Log.e("TTMediationSDK", "KsCustomSplashLoader ks_自定义adaper-onAdShowEnd");
                            callSplashAdDismiss();
                        }

                        @Override
                        public final void onAdClicked() {
                            Log.e("TTMediationSDK", "KsCustomSplashLoader ks_自定义adaper_onAdClicked");
                            callSplashAdClicked();
                        }

                        @Override
                        public final void onAdShowError(int i, String s) {
                            Log.e("TTMediationSDK", "KsCustomSplashLoader ks_自定义adaper-onAdShowError");
                            // Show errors are reported as a dismiss, so the mediation layer closes
                            // the splash the same way as after a normal end.
                            callSplashAdDismiss();
                        }

                        @Override
                        public final void onAdShowStart() {
                            Log.e("TTMediationSDK", "KsCustomSplashLoader ks_自定义adaper-onAdShowStart");
                            callSplashAdShow();
                        }

                        @Override
                        public final void onSkippedAd() {
                            Log.e("TTMediationSDK", "KsCustomSplashLoader ks_自定义adaper-onSkippedAd");
                            callSplashAdSkip();
                        }

                        @Override
                        public final void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public final void onDownloadTipsDialogDismiss() {

                        }

                        @Override
                        public final void onDownloadTipsDialogCancel() {

                        }
                    });
                    // With no view nothing is added and the container is left untouched.
                    if (view != null) {
                        ViewParent viewParent = view.getParent();
                        // A View can have only one parent; addView below would throw if the view
                        // were still attached elsewhere.
                        if (viewParent instanceof ViewGroup) {
                            ((ViewGroup) viewParent).removeView(view);
                        }
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        view.setLayoutParams(params);

                        // Clearing first leaves the splash view as the container's single
                        // full-size child.
                        container.removeAllViews();
                        container.addView(view);
                    }
                }
            }
        });
    }
}
