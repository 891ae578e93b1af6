/*
 * Forwards item clicks on the DJX drama home screen to an optional TheaterFragment.DramaListener.
 * Before forwarding, it runs the superclass handler and logs the drama and map through Logger.d.
 */
package ad;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.brivevel.calendar.video.TheaterFragment;
import com.brivevel.tailor.Logger;

import java.util.Map;

public final class DramaHomeListener extends IDJXDramaHomeListener {
    public final TheaterFragment.DramaListener delegate;

    public DramaHomeListener(TheaterFragment.DramaListener listener) {
        this.delegate = listener;
    }

    @Override
    public final void onItemClick(DJXDrama drama, Map<String, Object> map) {
        super.onItemClick(drama, map);
        Logger.d("onItemClick: " + drama + ", " + map);
        // The delegate may be null; in that case the click is only logged.
        if (this.delegate != null) {
            this.delegate.onItemClick(drama, map);
        }
    }
}
