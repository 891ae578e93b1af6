package app.calendar.ads

import com.brivevel.calendar.ad.pangolin.RemoteConfigCallback

/**
 * The ad service's block list (by channel, IP and district). The list and the IP lookups are
 * remote, so this stand-in finds no block.
 */
object BlockChecker {
    @JvmStatic fun loadRemoteConfig(callback: RemoteConfigCallback?) {
        callback?.onResult(false)
    }
}
