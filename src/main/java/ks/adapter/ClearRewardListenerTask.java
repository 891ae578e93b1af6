/*
 * Runnable that removes a reward entry's interaction listener and clears its ad; later runs do
 * nothing because the ad is then null.
 */
package ks.adapter;

public final class ClearRewardListenerTask implements Runnable {
  public final RewardAdLoader.RewardAdEntry holder;

  public ClearRewardListenerTask(RewardAdLoader.RewardAdEntry holder) {
    this.holder = holder;
  }

  @Override
  public final void run() {
    if (holder.rewardAd != null) {
      holder.rewardAd.setRewardAdInteractionListener(null);
      holder.rewardAd = null;
    }
  }
}
