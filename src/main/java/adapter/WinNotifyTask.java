/*
 * Runnable that sends the slot's banner view a win notification with the slot's cpm truncated to
 * int, so 12.9 is sent as 12.
 */
package adapter;

public final class WinNotifyTask implements Runnable {
    public final SlotInitializer.BannerSlot slot;

    public WinNotifyTask(SlotInitializer.BannerSlot bannerSlot) {
        this.slot = bannerSlot;
    }

    @Override
    public final void run() {
        this.slot.bannerView.sendWinNotification((int) this.slot.getCpm());
    }
}
