/*
 * When the user picks a dislike reason for an ad, empties and hides the ad container of the
 * presenter's activity. Cancel and show events are ignored.
 */
package app.ad;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.brivevel.calendar.base.presenter.WebViewPresenterImpl;

// 广告选择关闭原因回调

public class DislikeCallbackImpl implements TTAdDislike.DislikeInteractionCallback {

    public final WebViewPresenterImpl presenter;

    public DislikeCallbackImpl(WebViewPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSelected(int i, String s, boolean b) {
        // A null container skips both steps. Removing the views as well as hiding the container
        // takes the ad view out of the layout instead of leaving it there invisible.
        FrameLayout adContainer = presenter.activity.adContainer;
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onShow() {
    }
}
