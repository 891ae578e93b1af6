// Stand-in for the CSJ feed ad (never produced: feed loads have no fill).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public interface TTFeedAd {
    View getAdView();

    MediationNativeManager getMediationManager();

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    void setExpressRenderListener(MediationExpressRenderListener listener);

    void render();
}
