/*
 * Reports one analytics event per opened content page and logs avatar, author name, comment and
 * like clicks together with the maps that come with them.
 */
package app.ad

import com.bytedance.sdk.dp.IDPTextChainListener
import com.brivevel.tailor.Logger
import com.umeng.analytics.MobclickAgent
import app.common.AppConfig

class TextChainListener : IDPTextChainListener() {
    /**
     * Set by the first page change and cleared on close, so event_21 is sent at most once between
     * two closes.
     */
    var pageReported = false
    override fun onDPClose() {
        pageReported = false
    }

    override fun onDPPageChange(p0: Int, p1: MutableMap<String, Any>?) {
        if (!pageReported) {
            pageReported = true
            MobclickAgent.onEvent(AppConfig.AppContextHolder.instance.context, "event_21")
        }
    }

    override fun onDPClickAvatar(map: Map<String, Any>) {
        Logger.i("onDPClickAvatar map = $map")
    }

    override fun onDPClickAuthorName(map: Map<String, Any>) {
        Logger.i("onDPClickAuthorName map = $map")
    }


    override fun onDPClickComment(map: Map<String, Any>) {
        Logger.i("onDPClickComment map = $map")
    }

    override fun onDPClickLike(p0: Boolean, map: Map<String, Any>) {
        Logger.i("onDPClickLike isLike = $p0, map = $map")
    }
}
