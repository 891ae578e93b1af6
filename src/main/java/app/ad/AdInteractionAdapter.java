/*
 * Implements the express ad interaction listener with every callback left empty, so clicks, shows
 * and render results are accepted and ignored.
 */
package app.ad;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

// 广告交互事件适配器
public class AdInteractionAdapter implements TTNativeExpressAd.ExpressAdInteractionListener {
    @Override
    public void onAdClicked(View view, int i) {
    }

    @Override
    public void onAdShow(View view, int i) {
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
    }
}
