// Stand-in for the CSJ mediation manager: there is never an install dialog to show, so it answers 0.
package com.bytedance.sdk.openadsdk.mediation;

public class MediationManager {
    public int showOpenOrInstallAppDialog(MediationAppDialogClickListener listener) {
        return 0;
    }
}
