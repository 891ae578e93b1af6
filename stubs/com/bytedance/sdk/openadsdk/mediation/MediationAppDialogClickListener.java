// Stand-in for the CSJ mediation exit/install dialog listener.
package com.bytedance.sdk.openadsdk.mediation;

public interface MediationAppDialogClickListener {
    void onButtonClick(int button);
}
