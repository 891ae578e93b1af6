// Stand-in for the CSJ mediation fallback splash request (network, slot, app id, app key).
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationSplashRequestInfo {
    public MediationSplashRequestInfo(String adnName, String adnSlotId, String appId, String appKey) {
    }
}
