// Stand-in for the DP short-video / news content SDK: start succeeds, and its widgets are plain fragments.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.view.View;
import androidx.fragment.app.Fragment;

/**
 * Unlike the real SDK, start and loadTextChain succeed synchronously, and each element is an empty
 * Fragment whose getView gives null and whose other methods do nothing.
 */
public final class DPSdk {
    public interface StartListener {
        void onStartComplete(boolean success, String message);
    }

    private static boolean started;

    public static void init(Context context, String settingsFile, DPSdkConfig config) {
    }

    public static void start(StartListener listener) {
        started = true;
        listener.onStartComplete(true, "success");
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDPWidgetFactory factory() {
        return new IDPWidgetFactory() {
            @Override
            public IDPElement createDraw(DPWidgetDrawParams params) {
                return new PlainElement();
            }

            @Override
            public void loadTextChain(DPWidgetTextChainParams params, Callback callback) {
                callback.onSuccess(new PlainElement());
            }
        };
    }

    /** A widget with a plain fragment and no view of its own. */
    private static final class PlainElement implements IDPElement {
        private final Fragment fragment = new Fragment();

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public View getView() {
            return null;
        }

        @Override
        public void reportShow() {
        }

        @Override
        public void refresh() {
        }

        @Override
        public void destroy() {
        }
    }
}
