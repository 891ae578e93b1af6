// Stand-in for what the CSJ mediation managers of all ad kinds share.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    boolean isReady();

    void destroy();
}
