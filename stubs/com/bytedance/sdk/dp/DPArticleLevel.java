// Stand-in for the DP article levels.
package com.bytedance.sdk.dp;

public enum DPArticleLevel {
    LEVEL_2
}
