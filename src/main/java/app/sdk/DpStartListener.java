/*
 * Posts a sticky AdSwitchEvent for the short-video category once the SDK start completes, whether
 * or not it succeeded. Sticky delivery also reaches subscribers that register later.
 */
package app.sdk;

import com.bytedance.sdk.dp.DPSdk;

import org.greenrobot.eventbus.EventBus;

import com.brivevel.calendar.ad.pangolin.VideoCategory;

public final class DpStartListener implements DPSdk.StartListener {
    @Override
    public final void onStartComplete(boolean z, String str) {
        EventBus.getDefault().postSticky(new AdSwitchEvent(VideoCategory.ShortVideo.instance));
    }
}
