// Stand-in for the CSJ mediation privacy defaults the app subclasses.
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationPrivacyConfig implements IMediationPrivacyConfig {
}
