/*
 * Confirms every drama unlock request at once as an ad-based unlock and logs when the unlock flow
 * starts and ends. The confirmation is sent before the start log is written, and the end callback
 * only logs, whatever status arrives.
 */
package ad

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.brivevel.tailor.Logger

class DramaUnlockListener : IDJXDramaUnlockListener {
        override fun unlockFlowStart(
            drama: DJXDrama,
            callback: IDJXDramaUnlockListener.UnlockCallback,
            map: Map<String, Any>?
        ) {
            // The confirmation is built only from the drama's id; the 2 and the two false flags
            // are fixed values, and the extra map is never read.
            callback.onConfirm(
                DJXDramaUnlockInfo(
                    drama.id,
                    2,
                    DJXDramaUnlockMethod.METHOD_AD,
                    false,
                    null,
                    false
                )
            )
            Logger.d("unlockFlowStart: ${drama}")
        }

        override fun unlockFlowEnd(
            drama: DJXDrama,
            status: IDJXDramaUnlockListener.UnlockErrorStatus?,
            map: Map<String, Any>?
        ) {
            Logger.d("unlockFlowEnd: ${drama}")
        }
    }
