// Stand-in for the DJX short-drama content SDK: start succeeds, and its widgets are plain fragments.
package com.bytedance.sdk.djx;

import android.content.Context;
import androidx.fragment.app.Fragment;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

/**
 * Unlike the real SDK, start reports success synchronously without starting anything, and each
 * widget is just an empty Fragment with no drama content.
 */
public final class DJXSdk {
    public interface StartListener {
        void onStartComplete(boolean success, String message);
    }

    private static boolean started;

    public static void init(Context context, String settingsFile, DJXSdkConfig config) {
    }

    public static void start(StartListener listener) {
        started = true;
        listener.onStartComplete(true, "success");
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDJXWidgetFactory factory() {
        return new IDJXWidgetFactory() {
            @Override
            public IDJXWidget createDramaHome(DJXWidgetDramaHomeParams params) {
                return new PlainWidget();
            }

            @Override
            public IDJXWidget createDraw(DJXWidgetDrawParams params) {
                return new PlainWidget();
            }
        };
    }

    private static final class PlainWidget implements IDJXWidget {
        private final Fragment fragment = new Fragment();

        @Override
        public Fragment getFragment() {
            return fragment;
        }
    }
}
