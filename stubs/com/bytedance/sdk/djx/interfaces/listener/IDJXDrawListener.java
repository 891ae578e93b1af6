// Stand-in for the DJX drama feed (draw) listener.
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

public abstract class IDJXDrawListener {
    public void onDJXVideoPlay(Map<String, Object> map) {
    }
}
