/*
 * Runnable that sends the slot's banner view a loss notification carrying the price given at
 * construction; bannerView must be non-null when it runs.
 */
package adapter;

public final class DelayedLossNotifyTask implements Runnable {
    public final int price;
    public final SlotInitializer.BannerSlot slot;

    public DelayedLossNotifyTask(SlotInitializer.BannerSlot bannerSlot, int price) {
        this.slot = bannerSlot;
        this.price = price;
    }

    @Override
    public final void run() {
        this.slot.bannerView.sendLossNotification(0, this.price, null);
    }
}
