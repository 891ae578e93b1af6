/*
 * When run, sends a loss notification for the owner's ad, passing 0, the stored loss price and
 * null, in that order.
 */
package adapter;

public final class LossNotifyTask implements Runnable {
    public final BiddingAd owner;
    public final int lossPrice;

    public LossNotifyTask(BiddingAd biddingAd, int lossPrice) {
        this.owner = biddingAd;
        this.lossPrice = lossPrice;
    }

    @Override
    public final void run() {
        owner.ad.sendLossNotification(0, lossPrice, null);
    }
}
