/*
 * Receives ad lifecycle callbacks from the DJX SDK: request, fill failure, show, play start,
 * pause, continue and complete, click, reward verify and skip. Each callback first runs the
 * superclass implementation and then passes an event label together with the SDK-provided map to
 * a_2.i. The request-failure callback is the one exception: it writes the error code, message and
 * map to Logger.d as one concatenated string instead. No state is kept between calls, so callbacks
 * may arrive in any order.
 */
package ad;

import androidx.activity.a_2;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.brivevel.tailor.Logger;

import java.util.Map;

/**
 * The class and every override are final, so changing how an event is handled means editing this
 * class rather than subclassing it.
 */
public final class AdEventListener extends IDJXAdListener {
    @Override
    public final void onDJXAdClicked(Map<String, Object> map) {
        super.onDJXAdClicked(map);
        a_2.i("onDJXAdClicked: ", map);
    }

    @Override
    public final void onDJXAdFillFail(Map<String, Object> map) {
        super.onDJXAdFillFail(map);
        a_2.i("onDJXAdFillFail: ", map);
    }

    @Override
    public final void onDJXAdPlayComplete(Map<String, Object> map) {
        super.onDJXAdPlayComplete(map);
        a_2.i("onDJXAdPlayComplete: ", map);
    }

    @Override
    public final void onDJXAdPlayContinue(Map<String, Object> map) {
        super.onDJXAdPlayContinue(map);
        a_2.i("onDJXAdPlayContinue: ", map);
    }

    @Override
    public final void onDJXAdPlayPause(Map<String, Object> map) {
        super.onDJXAdPlayPause(map);
        a_2.i("onDJXAdPlayPause: ", map);
    }

    @Override
    public final void onDJXAdPlayStart(Map<String, Object> map) {
        super.onDJXAdPlayStart(map);
        a_2.i("onDJXAdPlayStart: ", map);
    }

    @Override
    public final void onDJXAdRequest(Map<String, Object> map) {
        super.onDJXAdRequest(map);
        a_2.i("onDJXAdRequest: ", map);
    }

    @Override
    public final void onDJXAdRequestFail(int code, String message, Map<String, Object> map) {
        super.onDJXAdRequestFail(code, message, map);
        // String concatenation renders a null message or map as the text "null" instead of
        // throwing.
        Logger.d("onDJXAdRequestFail: " + code + ", " + message + ", " + map);
    }

    @Override
    public final void onDJXAdRequestSuccess(Map<String, Object> map) {
        super.onDJXAdRequestSuccess(map);
        a_2.i("onDJXAdRequestSuccess: ", map);
    }

    @Override
    public final void onDJXAdShow(Map<String, Object> map) {
        super.onDJXAdShow(map);
        a_2.i("onDJXAdShow: ", map);
    }

    @Override
    public final void onRewardVerify(Map<String, Object> map) {
        super.onRewardVerify(map);
        a_2.i("onRewardVerify: ", map);
    }

    @Override
    public final void onSkippedVideo(Map<String, Object> map) {
        super.onSkippedVideo(map);
        a_2.i("onSkippedVideo: ", map);
    }
}
