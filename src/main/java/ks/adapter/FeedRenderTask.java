/*
 * Runnable that calls render on a feed entry, so FeedLoadListener can post the rendering instead
 * of running it inline.
 */
package ks.adapter;

public final class FeedRenderTask implements Runnable {
    public final FeedAdLoader.FeedAdEntry holder;

    public FeedRenderTask(FeedAdLoader.FeedAdEntry holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.render();
    }
}
