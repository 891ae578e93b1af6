// Stand-in for the DJX unlock answer (drama id, episodes, method, and flags).
package com.bytedance.sdk.djx.model;

public class DJXDramaUnlockInfo {
    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean cancelUnlock, String price, boolean isShowedUnlockDialog) {
    }
}
