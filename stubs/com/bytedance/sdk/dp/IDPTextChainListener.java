// Stand-in for the DP text-chain listener base.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPTextChainListener {
    public void onDPClose() {
    }

    public void onDPPageChange(int position, Map<String, Object> map) {
    }

    public void onDPClickAvatar(Map<String, Object> map) {
    }

    public void onDPClickAuthorName(Map<String, Object> map) {
    }

    public void onDPClickComment(Map<String, Object> map) {
    }

    public void onDPClickLike(boolean isLike, Map<String, Object> map) {
    }
}
