/*
 * Callable that returns whatever a feed entry's createResult produces, so the result is computed
 * on whichever executor runs it.
 */
package ks.adapter;

import java.util.concurrent.Callable;

public final class FeedAdCallable implements Callable {
    public final FeedAdLoader.FeedAdEntry holder;

    public FeedAdCallable(FeedAdLoader.FeedAdEntry holder) {
        this.holder = holder;
    }

    @Override
    public final Object call() {
        return holder.createResult();
    }
}
