// Stand-in for the Umeng union ad request; the builder keeps nothing.
package com.umeng.union.api;

public class UMAdConfig {
    public static class Builder {
        public Builder setSlotId(String slotId) {
            return this;
        }

        public UMAdConfig build() {
            return new UMAdConfig();
        }
    }
}
