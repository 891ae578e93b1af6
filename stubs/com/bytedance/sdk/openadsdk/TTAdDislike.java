// Stand-in for the CSJ dislike dialog's callback type.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        // default: the app's base adapter (ad/DislikeListener) leaves onSelected to its subclasses
        default void onSelected(int position, String value, boolean enforce) {
        }

        void onCancel();

        void onShow();
    }
}
