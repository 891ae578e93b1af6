// Stand-in for the DP SDK configuration; the builder keeps nothing.
package com.bytedance.sdk.dp;

import android.content.Context;

/**
 * Each setter, including the luck settings, ignores its argument, and build returns an empty
 * config.
 */
public class DPSdkConfig {
    public enum ArticleDetailListTextStyle {
        FONT_XL
    }

    public static class LuckConfig {
        public LuckConfig application(Context application) {
            return this;
        }

        public LuckConfig enableLuck(boolean enable) {
            return this;
        }
    }

    public static class Builder {
        public Builder debug(boolean debug) {
            return this;
        }

        public Builder newUser(boolean newUser) {
            return this;
        }

        public Builder fontStyle(ArticleDetailListTextStyle style) {
            return this;
        }

        public Builder luckConfig(LuckConfig config) {
            return this;
        }

        public DPSdkConfig build() {
            return new DPSdkConfig();
        }
    }
}
