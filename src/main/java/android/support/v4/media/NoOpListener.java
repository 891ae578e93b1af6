package android.support.v4.media;

import com.qq.e.comm.listeners.NegativeFeedbackListener;

import tablistener.OnTitleDeselectedListener;

/**
 * A GDT express ad's negative feedback: nothing more to do once the complaint went through. Also
 * the explanation page's tab-deselected listener.
 */
public class NoOpListener implements NegativeFeedbackListener, OnTitleDeselectedListener {
    @Override
    public void onComplainSuccess() {
    }
}
