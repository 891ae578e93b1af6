/*
 * Loads draw-style native ads from the com.qq.e ad SDK for the mediation framework and returns
 * them in the framework's format. load posts the work to ExecutorUtils, where it builds a
 * listener, creates a NativeUnifiedAD for the slot id from the service config, and requests one
 * ad. When results arrive, each NativeUnifiedADData is wrapped in a YlhDrawAd. The wrapper
 * receives copied text, images, app details, template mode, click type and, under client bidding,
 * a price, and the list goes to callLoadSuccess. Each failure path reports through callLoadFail,
 * and the nativeAd field is replaced on every load.
 */
package com.brivevel.calendar.ad.ylh;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeAdAppInfo;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.draw.MediationCustomDrawLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import app.calendar.ads.ExecutorUtils;

import java.util.ArrayList;
import java.util.List;

public class YlhCustomerDraw extends MediationCustomDrawLoader {

    /**
     * 最近一次加载使用的广告对象
     */
    public volatile NativeUnifiedAD nativeAd;


    /**
     * Returns at once: the ad object is created and its request started on the executor thread.
     * The result comes back later through the listener callbacks, not through this method.
     */
    @Override
    public final void load(final Context context, AdSlot adSlot, final MediationCustomServiceConfig serviceConfig) {

        ExecutorUtils.execute(new Runnable() {
            @Override
            public void run() {
                NativeADUnifiedListener listener = new NativeADUnifiedListener() {
                    @Override
                    public void onADLoaded(List<NativeUnifiedADData> list) {
                        // A null or empty result list is reported as failure code 40000 with
                        // message "no ad", the same result as onNoAD with a null error.
                        if (list != null && list.size() > 0) {
                            List<MediationCustomNativeAd> ads = new ArrayList<>();
                            for (NativeUnifiedADData data : list) {
                                YlhDrawAd ylhDrawAd = new YlhDrawAd(data);
                                // App details are copied only when the SDK supplies them.
                                // Otherwise an empty MediationNativeAdAppInfo is still attached,
                                // so the ad never gets a null app info.
                                NativeUnifiedADAppMiitInfo appMiitInfo = data.getAppMiitInfo();
                                MediationNativeAdAppInfo adAppInfo = new MediationNativeAdAppInfo();
                                if (appMiitInfo != null) {
                                    adAppInfo.setAppName(appMiitInfo.getAppName());
                                    adAppInfo.setAuthorName(appMiitInfo.getAuthorName());
                                    adAppInfo.setPackageSizeBytes(appMiitInfo.getPackageSizeBytes());
                                    adAppInfo.setPermissionsUrl(appMiitInfo.getPermissionsUrl());
                                    adAppInfo.setPrivacyAgreement(appMiitInfo.getPrivacyAgreement());
                                    adAppInfo.setVersionName(appMiitInfo.getVersionName());
                                }
                                ylhDrawAd.setNativeAdAppInfo(adAppInfo);
                                ylhDrawAd.setTitle(data.getTitle());
                                ylhDrawAd.setDescription(data.getDesc());
                                ylhDrawAd.setActionText(data.getCTAText());
                                ylhDrawAd.setIconUrl(data.getIconUrl());
                                ylhDrawAd.setImageUrl(data.getImgUrl());
                                ylhDrawAd.setImageWidth(data.getPictureWidth());
                                ylhDrawAd.setImageHeight(data.getPictureHeight());
                                ylhDrawAd.setImageList(data.getImgList());
                                ylhDrawAd.setStarRating(data.getAppScore());
                                // Source receives the title as well, so both fields carry the same
                                // text.
                                ylhDrawAd.setSource(data.getTitle());
                                ylhDrawAd.setExpressAd(false);
                                /**
                                 * 这里的mode设置是代表需要用什么样的自渲染模板
                                 */
                                if (data.getAdPatternType() == 2) {
                                    // Pattern type 2 maps to image mode 5, types 4 and 1 to mode
                                    // 3, and type 3 to mode 4. Any other type leaves the mode
                                    // unset.
                                    ylhDrawAd.setAdImageMode(5);
                                } else if (data.getAdPatternType() == 4 || data.getAdPatternType() == 1) {
                                    ylhDrawAd.setAdImageMode(3);
                                } else if (data.getAdPatternType() == 3) {
                                    ylhDrawAd.setAdImageMode(4);
                                }

                                if (data.isAppAd()) {
                                    // 用来判断点击应用下载链接
                                    ylhDrawAd.setInteractionType(4);
                                } else {
                                    // 用来判断点击打开H5链接
                                    ylhDrawAd.setInteractionType(3);
                                }
                                // 客户端竞价时回传 ecpm 价格
                                if (getBiddingType() == 1) {
                                    // A negative eCPM is clamped to 0, so -1 is sent as price 0,
                                    // while the log line still prints the raw -1 from a second
                                    // getECPM call.
                                    int ecpm = data.getECPM();
                                    if (ecpm < 0) {
                                        ecpm = 0;
                                    }
                                    ylhDrawAd.setBiddingPrice(ecpm);
                                    Log.d("YlhCustomerDraw", "GDT_clientBidding draw 返回的 cpm价格：" + data.getECPM());
                                }
                                ads.add(ylhDrawAd);
                            }
                            // Called once with every converted ad, kept in the order the SDK
                            // returned them.
                            callLoadSuccess(ads);
                        } else {
                            callLoadFail(40000, "no ad");
                        }
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        // With an error object, its code and message are forwarded as the failure.
                        // A null error falls back to 40000 and "no ad".
                        if (adError != null) {
                            Log.i("YlhCustomerDraw", "onNoAD errorCode = " + adError.getErrorCode() + " errorMessage = " + adError.getErrorMsg());
                            callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                        } else {
                            callLoadFail(40000, "no ad");
                        }
                    }
                };
                // Bidding type 2 also passes the string from getAdm to the constructor, and every
                // other type uses the three-argument form.
                if (getBiddingType() == 2) {
                    // The field is volatile so threads other than the executor see the newest ad
                    // object, and each call to load overwrites it.
                    nativeAd = new NativeUnifiedAD(context, serviceConfig.getADNNetworkSlotId(), listener, getAdm());
                } else {
                    nativeAd = new NativeUnifiedAD(context, serviceConfig.getADNNetworkSlotId(), listener);
                }
                // Requests a single ad, and the outcome arrives through onADLoaded or onNoAD on
                // the listener above.
                nativeAd.loadData(1);
            }
        });
    }
}
