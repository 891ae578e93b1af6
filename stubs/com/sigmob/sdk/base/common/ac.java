// Stand-in for the Sigmob SDK's ac (a_2: the callback that gets an ad's extra data).
package com.sigmob.sdk.base.common;

public class ac {
    public interface a_2 {
        void onAddExtra(Object extra);
    }
}
