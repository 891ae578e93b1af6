/*
 * Runnable that picks its action by type. Type 0 treats the payload as an AdItem and sends its GDT
 * ad a win notification; any other type runs the payload as a PendingTask.
 */
package adapter;

import ks.adapter.PendingTask;

public final class WinOrDispatchTask implements Runnable {
    public final Object payload;
    public final int type;

    public WinOrDispatchTask(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AdItem adItem = (AdItem) this.payload;
                // The cast drops the fraction of the double cpm.
                adItem.gdtAd.sendWinNotification((int) adItem.getCpm());
                return;
            // Every non-zero type lands here, so the payload must be a PendingTask or the cast
            // throws ClassCastException.
            default:
                ((PendingTask) this.payload).execute();
                return;
        }
    }
}
