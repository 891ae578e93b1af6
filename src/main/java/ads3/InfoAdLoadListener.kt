/*
 * Handles the result of an info ad request in the same way as the home listener, but clears
 * `infoAdLoading` instead. Its event listener ignores exposure and only logs clicks and errors.
 */
package ads3

import android.util.Log
import android.view.View
import com.umeng.union.api.UMUnionApi

class InfoAdLoadListener(private val manager: FullScreenAdManager) :
    UMUnionApi.AdLoadListener<UMUnionApi.AdDisplay> {
    override fun onSuccess(type: UMUnionApi.AdType?, display: UMUnionApi.AdDisplay?) {
        manager.apply { infoAdLoading = false }
        display?.setAdCloseListener(androidx.activity.FloatingAdCloseListener())
        display?.setAdEventListener(InfoAdEventListener())
        display?.let { manager.activity.showAdDisplay(it) }
    }

    override fun onFailure(type: UMUnionApi.AdType, message: String) {
        manager.apply { infoAdLoading = false }
    }

    class InfoAdEventListener : UMUnionApi.AdEventListener {
        override fun onExposed() {}

        override fun onClicked(view: View) {
            Log.d("ABC", "onClicked")
        }

        override fun onError(code: Int, message: String) {
            Log.d("ABC", "onError code:$code message:$message")
        }
    }
}
