// Stand-in for the DP widget factory.
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {
    interface Callback {
        void onSuccess(IDPElement element);

        void onError(int code, String message);
    }

    IDPElement createDraw(DPWidgetDrawParams params);

    void loadTextChain(DPWidgetTextChainParams params, Callback callback);
}
