package app.calendar.ads

import com.brivevel.calendar.ad.pangolin.PangolinInitConfig
import com.brivevel.calendar.ad.pangolin.RemoteConfigCallback
import com.brivevel.calendar.util.BlockConfig

/**
 * The ad service's block list (by channel, IP and district). The list and the IP lookups are
 * remote, so this stand-in finds no block.
 */
object BlockChecker {
    @JvmStatic fun loadRemoteConfig(callback: RemoteConfigCallback?) {
        callback?.onResult(false)
    }

    @JvmStatic fun applyBlockConfig(init: PangolinInitConfig, config: BlockConfig, ip: String, address: String) {}

    @JvmStatic fun queryLarkIp(init: PangolinInitConfig, config: BlockConfig, address: String, ip: String?) {}
}
