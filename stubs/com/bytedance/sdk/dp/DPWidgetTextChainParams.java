// Stand-in for the DP text-chain widget parameters; they keep nothing.
package com.bytedance.sdk.dp;

import android.graphics.Typeface;

/**
 * Each setter ignores its argument, so the text-chain and ad listeners are never kept and no
 * styling, timing or icon setting takes effect.
 */
public class DPWidgetTextChainParams {
    public static DPWidgetTextChainParams obtain() {
        return new DPWidgetTextChainParams();
    }

    public DPWidgetTextChainParams articleLevel(DPArticleLevel level) {
        return this;
    }

    public DPWidgetTextChainParams componentPosition(DPComponentPosition position) {
        return this;
    }

    public DPWidgetTextChainParams animationDuration(long ms) {
        return this;
    }

    public DPWidgetTextChainParams iconHeight(int height) {
        return this;
    }

    public DPWidgetTextChainParams iconWidth(int width) {
        return this;
    }

    public DPWidgetTextChainParams showDuration(long ms) {
        return this;
    }

    public DPWidgetTextChainParams showIcon(boolean show) {
        return this;
    }

    public DPWidgetTextChainParams showWatch(boolean show) {
        return this;
    }

    public DPWidgetTextChainParams titleTextSize(float size) {
        return this;
    }

    public DPWidgetTextChainParams titleTypeface(Typeface typeface) {
        return this;
    }

    public DPWidgetTextChainParams watchTextSize(float size) {
        return this;
    }

    public DPWidgetTextChainParams watchTypeface(Typeface typeface) {
        return this;
    }

    public DPWidgetTextChainParams listener(IDPTextChainListener listener) {
        return this;
    }

    public DPWidgetTextChainParams adListener(IDPAdListener listener) {
        return this;
    }
}
