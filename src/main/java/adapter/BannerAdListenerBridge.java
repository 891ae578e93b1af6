/*
 * Forwards banner SDK callbacks to the mediation layer. Click, close, exposure and leave-app
 * events each become a fresh SparseArray that is passed to the slot's mGMAd, if one is set. The
 * load outcome goes to the slot loader's mediation bridge instead. onADReceive and onNoAD share
 * the slot's resultNotified flag, so whichever fires first reports success or failure and later
 * calls do nothing. On success the price is read from the banner view before notifying: a raw eCPM
 * under client bidding, or an eCPM level under multi-bidding.
 */
package adapter;

import android.util.SparseArray;

import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

public final class BannerAdListenerBridge implements UnifiedBannerADListener {
    public final SlotInitializer.BannerSlot adSlot;

    public BannerAdListenerBridge(SlotInitializer.BannerSlot bannerSlot) {
        this.adSlot = bannerSlot;
    }

    @Override
    public final void onADClicked() {
        MediationBaseAdBridge adBridge = this.adSlot;
        // Events that arrive while no mediation ad is attached are dropped without any report.
        if (adBridge.mGMAd != null) {
            SparseArray<Object> array = new SparseArray<>();
            // Packs the event code for the mediation ad
            android.support.v4.media.a_2.h(1009, array, -99999987, -99999985, Void.class);
            adBridge.mGMAd.apply(array);
        }
    }

    @Override
    public final void onADClosed() {
        MediationBaseAdBridge adBridge = this.adSlot;
        if (adBridge.mGMAd != null) {
            SparseArray<Object> array = new SparseArray<>();
            android.support.v4.media.a_2.h(1014, array, -99999987, -99999985, Void.class);
            adBridge.mGMAd.apply(array);
        }
    }

    @Override
    public final void onADExposure() {
        MediationBaseAdBridge adBridge = this.adSlot;
        if (adBridge.mGMAd != null) {
            SparseArray<Object> array = new SparseArray<>();
            android.support.v4.media.a_2.h(1008, array, -99999987, -99999985, Void.class);
            adBridge.mGMAd.apply(array);
        }
    }

    @Override
    public final void onADLeftApplication() {
        MediationBaseAdBridge adBridge = this.adSlot;
        if (adBridge.mGMAd != null) {
            SparseArray<Object> array = new SparseArray<>();
            android.support.v4.media.a_2.h(1016, array, -99999987, -99999985, Void.class);
            adBridge.mGMAd.apply(array);
        }
    }

    @Override
    public final void onADReceive() {
        SlotInitializer.BannerSlot bannerSlot = this.adSlot;
        // Only the first load result is reported
        if (!bannerSlot.resultNotified) {
            // The flag is set before notifying, so any later onADReceive or onNoAD sees it and
            // returns.
            bannerSlot.resultNotified = true;
            SlotInitializer loader = bannerSlot.loader;
            // Without a banner view no price is set, but success is still reported.
            if (bannerSlot.bannerView != null) {
                if (loader.mediationBridge.isClientBidding()) {
                    int ecpm = this.adSlot.bannerView.getECPM();
                    double cpm = (double) ecpm;
                    // Non-positive eCPMs are clamped, so -1 is reported as 0.0 and 150 as 150.0.
                    if (ecpm <= 0) {
                        cpm = 0.0;
                    }
                    bannerSlot.setCpm(cpm);
                } else if (this.adSlot.loader.mediationBridge.isMultiBidding()) {
                    bannerSlot.setCpmLevel(this.adSlot.bannerView.getECPMLevel());
                }
            }
            this.adSlot.loader.mediationBridge.notifyAdSuccess(this.adSlot, this.adSlot.mGMAd);
        }
    }

    @Override
    public final void onNoAD(AdError adError) {
        SlotInitializer.BannerSlot bannerSlot = this.adSlot;
        if (!bannerSlot.resultNotified) {
            bannerSlot.resultNotified = true;
            // A null error is reported as code -1 with a fixed fallback message.
            bannerSlot.loader.mediationBridge.notifyAdFailed(adError != null ? adError.getErrorCode() : -1, adError != null ? adError.getErrorMsg() : "\u4f4d\u7f6e\u9519\u8bef");
        }
    }
}
