/*
 * Creates the DJX draw widget, whose drama detail pages use the common unlock-ad mode with a
 * DramaUnlockListener. Callers pass a detail listener, which goes on the detail config, and a draw
 * listener, which goes on the widget params.
 */
package app.sdk

import ad.DramaUnlockListener
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams

/** Builds the binge-watch (drama feed) widget, its detail pages unlocked like the theater's. */
object WidgetFactory {
    fun createDramaWidget(detailListener: IDJXDramaListener, drawListener: IDJXDrawListener): IDJXWidget {
        // A new DramaUnlockListener is made for each widget built.
        val detailConfig = DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_COMMON, 4, DramaUnlockListener())
            .listener(detailListener)
        return DJXSdk.factory().createDraw(DJXWidgetDrawParams.obtain().detailConfig(detailConfig).listener(drawListener))
    }
}
