// Stand-in for the DJX SDK configuration; the builder keeps nothing.
package com.bytedance.sdk.djx;

/**
 * Builder setters ignore their arguments, and build returns an empty config.
 */
public class DJXSdkConfig {
    public enum ArticleDetailListTextStyle {
        FONT_XL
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

        public DJXSdkConfig build() {
            return new DJXSdkConfig();
        }
    }
}
