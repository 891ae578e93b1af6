/*
 * Callable that reports the slot banner's status as an Integer, computed when the callable runs.
 */
package adapter;

import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.concurrent.Callable;

public final class ValidityCheckCallable implements Callable {
    public final SlotInitializer.BannerSlot slot;

    public ValidityCheckCallable(SlotInitializer.BannerSlot bannerSlot) {
        this.slot = bannerSlot;
    }

    @Override
    public Object call() {
        UnifiedBannerView bannerView = this.slot.bannerView;
        // A missing or invalid view gives 4, and a valid one gives 2.
        int status = (bannerView == null || !bannerView.isValid()) ? 4 : 2;
        return Integer.valueOf(status);
    }
}
