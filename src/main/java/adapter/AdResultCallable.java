/*
 * Wraps AdItem.queryStatus in a Callable, so an executor can run the query and hand back its
 * result.
 */
package adapter;

import java.util.concurrent.Callable;

public final class AdResultCallable implements Callable {
    public final AdItem ad;

    public AdResultCallable(AdItem adItem) {
        this.ad = adItem;
    }

    @Override
    public Object call() {
        return this.ad.queryStatus();
    }
}
