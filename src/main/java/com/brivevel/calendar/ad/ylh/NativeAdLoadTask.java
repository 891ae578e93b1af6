/*
 * Runs one of two deferred actions, chosen by the constructor's kind value, and holds its
 * arguments in untyped fields that each branch casts back. Kind 0 treats target as a
 * YlhCustomNative and loads an ad through the com.qq.e SDK using the given context, service config
 * and slot. It loads a self-rendered unified native ad when isNativeAd() holds, otherwise a
 * template express ad when isExpressRender() holds, and otherwise only logs. Any other kind passes
 * the same fields, cast to different types, to a static WindRewardVideoAd method.
 */
package com.brivevel.calendar.ad.ylh;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;

import java.util.Map;

public final class NativeAdLoadTask implements Runnable {

    /**
     * Chooses the branch in run(): 0 selects the YlhCustomNative load, and any other value selects
     * the WindRewardVideoAd call.
     */
    public final int kind;

    /**
     * These fields are untyped so that one class can carry the arguments of both branches. Their
     * real types depend on kind, and a mismatch only shows up as a ClassCastException inside
     * run().
     */
    public final Object target;
    public final Object context;
    public final Object config;
    public final Object slot;

    /**
     * Nothing is checked here; callers must pass objects that match the casts in run() for the
     * chosen kind. Note that kind comes last in the argument list but is stored first.
     */
    public NativeAdLoadTask(Object target, Object context, Object config, Object slot, int kind) {
        this.kind = kind;
        this.target = target;
        this.context = context;
        this.config = config;
        this.slot = slot;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                YlhCustomNative customNative = (YlhCustomNative)target;
                Context context = (Context)this.context;
                MediationCustomServiceConfig config = (MediationCustomServiceConfig)this.config;
                AdSlot slot = (AdSlot)this.slot;
                // isNativeAd() is tested before isExpressRender(), so when both are true the
                // self-rendered path is taken.
                if (customNative.isNativeAd()) {
                    Log.i(customNative.tag, "自渲染");
                    final YlhCustomNative$load$1$nativeADUnifiedListener$1 listener = new YlhCustomNative$load$1$nativeADUnifiedListener$1(context, slot, customNative);
                    NativeUnifiedAD nativeUnifiedAD;
                    // Bidding type 2 adds getAdm() as an extra constructor argument; every other
                    // bidding type uses the three-argument constructor.
                    if (customNative.getBiddingType() == 2) {
                        nativeUnifiedAD = new NativeUnifiedAD(context, config.getADNNetworkSlotId(), listener, customNative.getAdm());
                    } else {
                        nativeUnifiedAD = new NativeUnifiedAD(context, config.getADNNetworkSlotId(), listener);
                    }
                    // Both durations start at 0 and are applied only when positive. A null slot, a
                    // missing extras map, an absent key or a non-Integer value therefore leaves
                    // the SDK default in place. Example: extras {key_gdt_max_video_duration: 30}
                    // with no min key sets the maximum to 30 and skips setMinVideoDuration.
                    int minDuration = 0;
                    int maxDuration = 0;
                    if (slot != null && slot.getMediationAdSlot() != null) {
                        final Map<String, Object> extraObject = slot.getMediationAdSlot().getExtraObject();
                        if (extraObject != null) {
                            final Object value = extraObject.get("key_gdt_max_video_duration");
                            if (value instanceof Integer) {
                                maxDuration = (int)value;
                            }
                        }
                    }
                    if (slot != null && slot.getMediationAdSlot() != null) {
                        final Map<String, Object> extraObject2 = slot.getMediationAdSlot().getExtraObject();
                        if (extraObject2 != null) {
                            final Object value2 = extraObject2.get("key_gdt_min_video_duration");
                            if (value2 instanceof Integer) {
                                minDuration = (int)value2;
                            }
                        }
                    }
                    if (maxDuration > 0) {
                        nativeUnifiedAD.setMaxVideoDuration(maxDuration);
                    }
                    if (minDuration > 0) {
                        nativeUnifiedAD.setMinVideoDuration(minDuration);
                    }
                    // Requests a single ad; the outcome comes back through the listener built
                    // above, which keeps the context, slot and customNative.
                    nativeUnifiedAD.loadData(1);
                }
                else if (customNative.isExpressRender()) {
                    Log.i(customNative.tag, "模板");
                    final YlhCustomNative$load$1$nativeExpressADListener$1 listener = new YlhCustomNative$load$1$nativeExpressADListener$1(slot, customNative);
                    NativeExpressAD nativeExpressAD;
                    // Both bidding branches build the same size: width -1 unless the slot reports
                    // a positive accepted image width, which then replaces it, and height -2. This
                    // path reads slot without a null check, so slot must be non-null here.
                    if (customNative.getBiddingType() == 2) {
                        ADSize size = new ADSize(-1, -2);
                        if (slot.getImgAcceptedWidth() > 0) {
                            final int imgWidth = slot.getImgAcceptedWidth();
                            size = new ADSize(imgWidth, -2);
                        }
                        nativeExpressAD = new NativeExpressAD(context, size, config.getADNNetworkSlotId(), listener, customNative.getAdm());
                    }
                    else {
                        ADSize size = new ADSize(-1, -2);
                        if (slot.getImgAcceptedWidth() > 0) {
                            final int imgWidth = slot.getImgAcceptedWidth();
                            size = new ADSize(imgWidth, -2);
                        }
                        nativeExpressAD = new NativeExpressAD(context, size, config.getADNNetworkSlotId(), listener);
                    }
                    nativeExpressAD.loadAD(1);
                }
                else {
                    Log.i(customNative.tag, "其他类型");
                }
                // Without this return, case 0 would fall through into the default branch and also
                // run the WindRewardVideoAd call.
                return;
            default:
                // In this branch config, context and slot hold objects of different types than in
                // case 0; they are cast and passed to the static method together with target.
                WindRewardVideoAd.g(
                                (com.sigmob.sdk.videoAd.k_2) this.config, (WindRewardInfo) this.context, (WindRewardVideoAd) target, (String) this.slot
                        );
        }

    }
}
