/*
 * Abstract express-ad render callback that makes the click, show and render-failure events final
 * no-ops, so subclasses implement only the interface's other methods.
 */
package ad;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

public abstract class RenderListener implements MediationExpressRenderListener {
    @Override
    public final void onAdClick() {
    }

    @Override
    public final void onAdShow() {
    }

    @Override
    public final void onRenderFail(View view, String message, int code) {
    }
}
