/*
 * Builds a scene request from a mediation slot and starts either a config feed load or a native
 * load through the SDK load manager, passing this loader to the listener. The slot's ADN id must
 * parse as a long, the width comes from the slot or the screen, and non-express requests can carry
 * a rotate flag from the slot's extra map. Each early failure is reported to the KsNativeLoader
 * with code 80001.
 */
package ks.adapter;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.NativeAdExtraData;

import java.util.Map;

public final class NativeAdLoader {
    /**
     * Read by NativeLoadListener when results arrive and copied into each NativeAdHolder it
     * builds.
     */
    public boolean rotateEnabled;

    public final void loadAd(final Context context, MediationAdSlotValueSet slotValueSet, KsNativeLoader loader) {
        final long id;
        try {
            // Any exception, such as a NumberFormatException for a null or non-numeric id, ends
            // the load before a scene is built.
            id = Long.valueOf(slotValueSet.getADNId());
        } catch (Exception e) {
            // 代码位错误
            loader.notifyAdFailed(80001, "代码位不合法");
            return;
        }
        KsScene.Builder builder = new KsScene.Builder(id).adNum(slotValueSet.getAdCount());
        if (context != null) {
            // Width priority is the explicit pixel width, then the express width converted from
            // dp, then the screen width. For example, an express width of 360 at density 3.0 gives
            // 360*3.0+0.5 = 1080.5, which is truncated to 1080. Without a context, no width is
            // set.
            int kpWidth = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
            if (slotValueSet.getWidth() != 0) {
                kpWidth = slotValueSet.getWidth();
            } else if (slotValueSet.getExpressWidth() != 0) {
                kpWidth = (int) (slotValueSet.getExpressWidth() * context.getResources().getDisplayMetrics().density + 0.5f);
            }
            builder = builder.width(kpWidth);
        }
        if (slotValueSet.isExpress()) {
            KsScene scene = builder.build();
            KsLoadManager manager = KsAdSDK.getLoadManager();
            // With no load manager, no request is made and the load fails.
            if (null != manager) {
                manager.loadConfigFeedAd(scene, new ConfigFeedAdListener(context, loader, slotValueSet, this));
            } else {
                loader.notifyAdFailed(80001, "load manager is null");
            }
        } else {
            Map<String, Object> extraObject = slotValueSet.getExtraObject();
            if (extraObject != null) {
                Object enableRotate = extraObject.get("ksEnableRotate");
                if (enableRotate instanceof Boolean) {
                    boolean openRotate = (boolean) enableRotate;
                    // Throwable is caught so that a failure to attach the extra data still lets
                    // the native load go ahead.
                    try {
                        builder.setNativeAdExtraData(new NativeAdExtraData()
                                .setEnableRotate(openRotate));
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
            KsScene scene = builder.build();
            KsLoadManager manager = KsAdSDK.getLoadManager();
            if (manager != null) {
                manager.loadNativeAd(scene, new NativeLoadListener(context, loader, slotValueSet, this));
            } else {
                loader.notifyAdFailed(80001, "load manager is null");
            }
        }
    }
}
