// Stand-in for the Sigmob SDK's k_2 (the reward video's reward listener).
package com.sigmob.sdk.videoAd;

import com.sigmob.windad.rewardVideo.WindRewardInfo;

public interface k_2 {
    void onVideoAdRewarded(WindRewardInfo info, String placementId);
}
