/*
 * Receives the element built by the widget factory, stores it on the presenter, shows its view
 * through the activity and reports the show. Errors are ignored.
 */
package app.ad;

import android.view.View;

import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.brivevel.calendar.base.presenter.WebViewPresenterImpl;

public class DpWidgetCallback implements IDPWidgetFactory.Callback {
    public final WebViewPresenterImpl presenter;

    public DpWidgetCallback(WebViewPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(IDPElement iDPElement) {
        // The element is stored before the null check, so a null result also replaces any earlier
        // element on the presenter.
        this.presenter.element = iDPElement;
        if (this.presenter.element != null) {
            final View view = this.presenter.element.getView();
            // reportShow is sent only after the view reaches showTextChain, so an element without
            // a view reports nothing.
            if (view != null) {
                this.presenter.activity.showTextChain(view);
                this.presenter.element.reportShow();
            }
        }
    }

    @Override
    public void onError(int i, String s) {
    }
}
