/*
 * Runnable that sends a loss notification with the stored price to the AdItem's GDT ad; gdtAd must
 * be set when it runs.
 */
package adapter;

public final class LossNotifyTask2 implements Runnable {
    public final AdItem ad;
    public final int price;

    public LossNotifyTask2(AdItem adItem, int price) {
        this.ad = adItem;
        this.price = price;
    }

    @Override
    public final void run() {
        this.ad.gdtAd.sendLossNotification(0, this.price, null);
    }
}
