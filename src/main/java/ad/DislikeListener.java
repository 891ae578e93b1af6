/*
 * Abstract dislike-dialog callback that makes onCancel and onShow final no-ops, leaving any other
 * interface methods to subclasses.
 */
package ad;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public abstract class DislikeListener implements TTAdDislike.DislikeInteractionCallback {
    @Override
    public final void onCancel() {
    }

    @Override
    public final void onShow() {
    }
}
