// Stand-in for the GDT express ad view (never produced: no GDT ad is ever served).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    public AdData getBoundData() {
        return null;
    }

    public void render() {
    }

    public void destroy() {
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener listener) {
    }
}
