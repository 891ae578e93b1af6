// Stand-in for the DP ad listener base.
package com.bytedance.sdk.dp;

public abstract class IDPAdListener {
}
