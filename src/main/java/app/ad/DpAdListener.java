/*
 * Ad listener for the content SDK that adds no behaviour of its own.
 */
package app.ad;

import com.bytedance.sdk.dp.IDPAdListener;

public class DpAdListener extends IDPAdListener {

    public DpAdListener() {
    }
}
