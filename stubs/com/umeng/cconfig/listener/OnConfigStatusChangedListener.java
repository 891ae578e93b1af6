// Stand-in for Umeng remote config's listener (com.umeng.cconfig.listener.OnConfigStatusChangedListener).
package com.umeng.cconfig.listener;

public interface OnConfigStatusChangedListener {
    void onFetchComplete();

    void onActiveComplete();
}
