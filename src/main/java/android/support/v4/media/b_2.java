package android.support.v4.media;

import com.qq.e.comm.listeners.NegativeFeedbackListener;

/**
 * A GDT express ad's negative feedback: nothing more to do once the complaint went through.
 */
public class b_2 implements NegativeFeedbackListener {
    @Override
    public void onComplainSuccess() {
    }
}
