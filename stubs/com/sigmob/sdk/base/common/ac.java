// Stand-in for the Sigmob SDK's extra-info callback holder (com.sigmob.sdk.base.common.ac), whose
// interface the app's DistrictFetcher and AlmanacSource implement.
package com.sigmob.sdk.base.common;

public class ac {
    public interface a_2 {
        void onAddExtra(Object extra);
    }
}
