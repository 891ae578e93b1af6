// Stand-in for the CSJ mediation privacy settings type.
package com.bytedance.sdk.openadsdk.mediation.init;

public interface IMediationPrivacyConfig {
}
