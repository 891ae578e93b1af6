// Stand-in for the DP short-video (draw) listener.
package com.bytedance.sdk.dp;

import java.util.Map;

public interface IDPDrawListener {
    void onDPVideoPlay(Map<String, Object> map);
}
