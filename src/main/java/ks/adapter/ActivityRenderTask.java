/*
 * Runnable wrapping a reward ad entry and an activity, so that showing the ad can be posted and
 * run later.
 */
package ks.adapter;

import android.app.Activity;

public final class ActivityRenderTask implements Runnable {
    public final RewardAdLoader.RewardAdEntry holder;
    public final Activity activity;

    public ActivityRenderTask(RewardAdLoader.RewardAdEntry holder, Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public final void run() {
        holder.show(activity);
    }
}
