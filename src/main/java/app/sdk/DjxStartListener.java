/*
 * Start listener that passes the start success flag, boxed, to the stored SdkStartCallbackAction
 * when the SDK finishes starting.
 */
package app.sdk;

import android.app.Application;

import com.bytedance.sdk.djx.DJXSdk;

public final class DjxStartListener implements DJXSdk.StartListener {
    public final SdkStartCallbackAction callback;

    public DjxStartListener(SdkStartCallbackAction sdkStartCallbackAction, Application application) {
        this.callback = sdkStartCallbackAction;
    }

    @Override
    public final void onStartComplete(boolean z, String str) {
        this.callback.invoke(z);
    }
}
