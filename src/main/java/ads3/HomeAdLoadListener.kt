/*
 * Handles the result of a home ad request. Both outcomes clear the manager's `homeAdLoading` flag.
 * On success, the display gets a close listener and a HomeAdEventListener before being passed to
 * the activity to show. The nested listener marks the manager as exposed and logs clicks and
 * errors.
 */
package ads3

import android.util.Log
import android.view.View
import com.umeng.union.api.UMUnionApi

class HomeAdLoadListener(private val manager: FullScreenAdManager) :
    UMUnionApi.AdLoadListener<UMUnionApi.AdDisplay> {
    override fun onSuccess(type: UMUnionApi.AdType?, display: UMUnionApi.AdDisplay?) {
        // The flag is cleared before the display is set up, so a new request is not blocked by
        // whatever happens while showing.
        manager.apply { homeAdLoading = false }
        display?.setAdCloseListener(androidx.activity.FloatingAdCloseListener())
        display?.setAdEventListener(HomeAdEventListener(manager))
        display?.let { manager.activity.showAdDisplay(it) }
    }

    override fun onFailure(type: UMUnionApi.AdType?, message: String) {
        manager.apply { homeAdLoading = false }
    }

    class HomeAdEventListener(private val manager: FullScreenAdManager) :
        UMUnionApi.AdEventListener {
        override fun onExposed() {
            manager.exposed = true
        }

        override fun onClicked(view: View) {
            Log.d("ABC", "onClicked")
        }

        override fun onError(code: Int, message: String) {
            Log.d("ABC", "onError code:$code message:$message")
        }
    }
}
