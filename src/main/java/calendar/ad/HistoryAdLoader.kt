/*
 * Holds the state shared by the history screen's ad and record loading: the host activity, a
 * visibility flag, feed ads and accumulated records. ResultObserver fills the records and pushes
 * them into the activity's adapter. The companion builds the feed ad request.
 */
package calendar.ad

import app.calendar.ads.DensityUtil
import app.common.AppConfig
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.brivevel.calendar.history.view.HistoryRecordsActivity
import com.qq.e.ads.cfg.VideoOption
import model.HistoryRecord
import util.ScreenUtils

/**
 * view must be usable as a FeedAdManager, since both feed ad listeners assign it to that type.
 */
class HistoryAdLoader (val view: HistoryRecordsActivity){
    var visible = false
    var activity: HistoryRecordsActivity? = null
    var ads: List<TTFeedAd>? =null
    val records = ArrayList<HistoryRecord>()
    companion object{
        fun createAdSlot():AdSlot{
            // Width comes from ScreenUtils.screenWidth on the application context and sizes both
            // the image and the express view.
            val size = AppConfig.AppContextHolder.instance.context.let {
                ScreenUtils.screenWidth(it)
            }

            // One ad is requested. The express width is the same width passed through
            // DensityUtil.px2dip, and both requested heights are 0.
            return   AdSlot.Builder()
                    .setCodeId("YOUR_CODE_ID")
                    .setImageAcceptedSize(size, 0)
                    .setExpressViewAcceptedSize(
                        DensityUtil.px2dip(
                            AppConfig.AppContextHolder
                                .instance.context, size.toFloat()
                        ).toFloat(), 0F
                    )
                    .setAdCount(1)
                    .setMediationAdSlot(MediationAdSlot.Builder()
                    .setMuted(true) // 静音播放视频
                    .setBidNotify(true)
                        .setExtraObject(
                            "key_gdt_video_option",
                            VideoOption.Builder()
                                .setAutoPlayMuted(true)
                                .setAutoPlayPolicy(1)
                                .build()
                        )
                    .build()
                    ).build()
        }
    }
}
