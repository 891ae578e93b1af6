// Stand-in for the Sigmob reward video ad; h(listener, info, ad, placementId) passes a reward on, and with no ad ever served there is none to pass.
package com.sigmob.windad.rewardVideo;

public class WindRewardVideoAd {
    public static void h(Object listener, WindRewardInfo info, WindRewardVideoAd ad, String placementId) {
    }
}
