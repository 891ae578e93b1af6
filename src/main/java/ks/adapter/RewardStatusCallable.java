/*
 * Callable reporting a reward entry's status: 2 when its ad exists and isAdEnable returns true,
 * otherwise 4, which includes after the ad has been cleared.
 */
package ks.adapter;

import java.util.concurrent.Callable;

public final class RewardStatusCallable implements Callable {
    public final RewardAdLoader.RewardAdEntry holder;

    public RewardStatusCallable(RewardAdLoader.RewardAdEntry holder) {
        this.holder = holder;
    }

    @Override
    public final Object call() {
        if (holder.rewardAd != null && holder.rewardAd.isAdEnable()) {
            return 2;
        }
        return 4;
    }
}
