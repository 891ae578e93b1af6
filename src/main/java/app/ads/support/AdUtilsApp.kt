package app.ads.support

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.comm.util.AdError

/**
 * The members of AdUtils that the app calls, taken from AdUtils.kt (which merges crash-SDK, flow
 * and HTTP-tracker code and stays out of the build): the network check and the GDT express-ad
 * media listener.
 */
class AdUtils(val type: Int) : NativeExpressMediaListener {

    companion object {
        //检测当前网络是否已连接
        fun isNetworkConnected(context: Application): Boolean {
            var result = false
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            var networkInfo: NetworkInfo? = null
            // Any exception from the query is treated as not connected.
            try {
                networkInfo = connectivityManager.activeNetworkInfo
            } catch (e: Exception) {
            }

            if (networkInfo != null && networkInfo.isConnected) {
                result = true
            }
            return result
        }
    }

    override fun onVideoCached(view: NativeExpressADView?) {
    }

    override fun onVideoComplete(view: NativeExpressADView?) {
    }

    override fun onVideoError(view: NativeExpressADView?, error: AdError?) {
    }

    override fun onVideoInit(view: NativeExpressADView?) {
    }

    override fun onVideoLoading(view: NativeExpressADView?) {
    }

    override fun onVideoPageClose(view: NativeExpressADView?) {
    }

    override fun onVideoPageOpen(view: NativeExpressADView?) {
    }

    override fun onVideoPause(view: NativeExpressADView?) {
    }

    override fun onVideoReady(view: NativeExpressADView?, time: Long) {
    }

    override fun onVideoStart(view: NativeExpressADView?) {
    }
}
