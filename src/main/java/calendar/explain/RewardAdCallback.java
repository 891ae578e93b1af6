/*
 * Listens to a reward video ad shown for ModernExplainActivity. Showing the ad logs its eCPM
 * through AdPolicy. An arrived reward stores the current time under "show_time" in the helper's
 * prefs and sets rewarded. A skip before that closes the activity. The remaining callbacks do
 * nothing.
 */
package calendar.explain;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.brivevel.calendar.modern.ModernExplainActivity;

import app.calendar.ads.AdPolicy;

import storage.PrefsStore;

public final class RewardAdCallback implements
        TTRewardVideoAd.RewardAdInteractionListener {

    public final ModernExplainActivity activity;
    public final TTRewardVideoAd rewardVideoAd;
    /**
     * Written only by onRewardArrived and read only by onSkippedVideo, so a skip keeps the page
     * open only if the reward arrived first.
     */
    public boolean rewarded;

    public RewardAdCallback(ModernExplainActivity activity, TTRewardVideoAd rewardVideoAd) {
        this.activity = activity;
        this.rewardVideoAd = rewardVideoAd;
        rewarded = false;
    }

    @Override
    public void onAdShow() {
        AdPolicy.logEcpmInfo(rewardVideoAd.getMediationManager());
    }

    @Override
    public void onAdVideoBarClick() {
        //广告的下载bar点击回调
    }

    @Override
    public void onAdClose() {
        //广告关闭
    }

    @Override
    public void onVideoComplete() {
        //视频播放完成回调
    }

    @Override
    public void onVideoError() {
        //视频播放失败回调
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        // remember when the reward was granted
        PrefsStore store = activity.rewardAdHelper.prefs;
        // Stored as epoch milliseconds from System.currentTimeMillis.
        store.getEditor().putLong("show_time", System.currentTimeMillis());
        rewarded = true;
    }

    @Override
    public void onSkippedVideo() {
        // leaving before the reward arrives closes the page
        if (!rewarded) {
            activity.finish();
        }
    }

}
