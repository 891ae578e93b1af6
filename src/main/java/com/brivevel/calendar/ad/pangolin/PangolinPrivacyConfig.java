/*
 * Adds no members, so all behavior comes from MediationPrivacyConfig.
 */
package com.brivevel.calendar.ad.pangolin;

import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

public final class PangolinPrivacyConfig extends MediationPrivacyConfig {
}
