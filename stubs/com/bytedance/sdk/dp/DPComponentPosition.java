// Stand-in for the DP component positions.
package com.bytedance.sdk.dp;

public enum DPComponentPosition {
    OTHER
}
