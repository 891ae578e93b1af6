/*
 * A Runnable with a kind, an owner and one argument. When run, it casts both to the types its kind
 * expects and performs one deferred action; kind 1 shows a loaded interstitial ad.
 */
package androidx.room

import android.app.Activity
import android.view.ViewGroup
import com.brivevel.calendar.ad.ylh.YlhCustomInterstitial
import com.sigmob.sdk.nativead.z

/**
 * 按 kind 用 owner 和 argument 执行对应的延迟操作
 */
class j_2(val kind: Int, val owner: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                TransactionExecutor.a(owner as Runnable, argument as TransactionExecutor)
            }
            1 -> {
                val m = owner as YlhCustomInterstitial
                // The Activity may be null, in which case the bid step can still run but nothing
                // is shown.
                val activity = argument as Activity?
                if (m.interstitialAd != null) {
                    // Only for bidding type 2 is the ad's own ecpm passed back to it as the bid,
                    // and this happens before showing.
                    if (m.biddingType == 2) {
                        m.interstitialAd!!.setBidECPM(m.interstitialAd!!.ecpm)
                    }
                    // Showing is skipped while the activity is finishing or already destroyed.
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        m.interstitialAd!!.show(activity)
                    }
                }
            }
            2 -> {
                com.sigmob.sdk.c.a_2.b(owner as com.sigmob.sdk.c.a_2, argument as String)
            }
            else -> {
                // Every kind above 2 falls here, so those owners must be z and the argument a
                // ViewGroup.
                z.j(owner as z, argument as ViewGroup)
            }
        }
    }
}
