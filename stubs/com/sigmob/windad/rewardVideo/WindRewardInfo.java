// Stand-in for the Sigmob reward video's reward info.
package com.sigmob.windad.rewardVideo;

public class WindRewardInfo {
}
