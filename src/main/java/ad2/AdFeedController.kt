/*
 * Coordinates almanac-page feed items and ads shown through AlmanacFragment's adapter. loadForDate
 * sets the today icon's visibility, then starts two Observables that run on the io scheduler and
 * deliver on the main thread. The day-header stream reaches AdListObserver, which queues items in
 * pendingAds and calls flushPending; that merges them into the adapter only while ready is true.
 * AdRenderListener and AdDislikeListener share this object to toggle adRendered and to add or
 * remove the ad view. A sticky date-change event re-runs loadForDate with the configured date.
 */
package ad2

import android.view.View
import ui.almanac.listeners.ElementScoreComparator
import app.calendar.ads.CalendarUtils
import app.calendar.ads.DensityUtil
import app.common.AppConfig
import app.notes.action.AlmanacSource
import app.notes.observer.NoteActionObserver
import app.web.DateChangeEvent
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.brivevel.calendar.almanac.AlmanacFragment
import com.brivevel.calendar.almanac.model.YJEntity
import com.brivevel.calendar.db.almanac.AlmanacRepository
import com.qq.e.ads.cfg.VideoOption
import com.sigmob.sdk.base.common.AlmanacDayHeaderSource
import fortune.AdapterItem
import util.ScreenUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import entity.AlmanacDetail
import java.util.Date

class AdFeedController(val fragment: AlmanacFragment) {

    /**
     * Set true by AdRenderListener on a successful render and false by AdDislikeListener when the
     * ad is dismissed.
     */
    var adRendered = false
    var loading = false
    /**
     * Gates both flushPending and the today-icon update; while it is false, items stay queued in
     * pendingAds until flushPending runs again.
     */
    var ready = false
    var enabled = false
    var ads: List<TTFeedAd>? = null
    /**
     * Last computed visibility for the today icon: GONE when the loaded date is today, VISIBLE for
     * any other day.
     */
    var visibility: Int? = null
    val pendingAds: ArrayList<AdapterItem> = ArrayList()

    fun flushPending() {
        if (ready && pendingAds.isNotEmpty()) {
            // The loop walks a fixed copy, and the list is cleared only after every queued item
            // has been handled.
            val data = pendingAds.toTypedArray()

            // If the fragment is gone or detached, the queued items are still cleared below, so
            // they are dropped rather than kept for later.
            if (!fragment.isGoneOrDetached()) {
                for (d in data) {
                    val adapter = fragment.mAlmanacAdapter
                    val items = adapter.items
                    // Replace an item with the same key, or insert it in sorted order
                    val position = items.indexOfFirst { it is AdapterItem && it.key == d.key }
                    if (position == -1) {
                        items.add(d)
                        if (items.size > 1) {
                            items.sortWith(ElementScoreComparator())
                        }
                        // The sort can move the new item, so its index is looked up again:
                        // appended at index 3 and sorted to index 1, it is reported as inserted at
                        // 1.
                        val newPosition = items.indexOfFirst { it is AdapterItem && it.key == d.key }
                        adapter.notifyItemRangeInserted(newPosition, 1)
                    } else {
                        // An item with the same key is replaced in place at its current index,
                        // with no re-sort.
                        items[position] = d
                        adapter.notifyItemChanged(position)
                    }
                }
            }

            pendingAds.clear()
        }
    }

    fun loadForDate(date: Date) {
        visibility = if (CalendarUtils.isSameDay(Date(), date)) View.GONE else View.VISIBLE
        if (ready) {
            val todayView = fragment.todayIcon
            if (todayView != null) {
                // Safe to unwrap because visibility was assigned just above.
                todayView.visibility = visibility!!
            }
        }

        // Both streams receive this controller; only the first one's results reach pendingAds,
        // through AdListObserver.
        Observable.create(AlmanacDayHeaderSource(3, date, this)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(AdListObserver(this))

        Observable.create(AlmanacSource(3, date, this)).subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread()).subscribe(NoteActionObserver(1, this))
    }

    /**
     * Being sticky, it also receives the most recent event when registered; the event's own data
     * is ignored, and a null create time skips the reload.
     */
    @Subscribe(sticky = true)
    fun handleEvent(event: DateChangeEvent) {
        val date = AppConfig.AppContextHolder.instance.getCreateTime()
        if (date != null) {
            this.loadForDate(date)
        }
    }

    companion object {

        @JvmStatic
        fun buildAdSlot(): AdSlot {
            val w = ScreenUtils.getScreenWidth(AppConfig.AppContextHolder.instance.context)

            return AdSlot.Builder()
                .setCodeId("102329208")
                .setImageAcceptedSize(w, 0)
                .setExpressViewAcceptedSize(DensityUtil.px2dp(AppConfig.AppContextHolder.instance.context, w).toFloat(), 0f)
                .setAdCount(1).setMediationAdSlot(MediationAdSlot.Builder().setMuted(true).setBidNotify(true).
                    setExtraObject("key_gdt_video_option", VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(1).build()).build()).build()
        }

        @JvmStatic
        fun parseEntities(b: AlmanacDetail, type: Int, famous: Boolean): ArrayList<YJEntity> {
            val str = when (type) {
                0 -> if (famous) b.yi0 else b.ji0
                1 -> if (famous) b.yi1 else b.ji1
                2 -> if (famous) b.yi2 else b.ji2
                3 -> if (famous) b.yi3 else b.ji3
                4 -> if (famous) b.yi4 else b.ji4
                5 -> if (famous) b.yi5 else b.ji5
                6 -> if (famous) b.yi6 else b.ji6
                7 -> if (famous) b.yi7 else b.ji7
                8 -> if (famous) b.yi8 else b.ji8
                9 -> if (famous) b.yi9 else b.ji9
                10 -> if (famous) b.yi10 else b.ji10
                11 -> if (famous) b.yi11 else b.ji11
                else -> null
            }

            // One entity per space-separated word, with its looked-up content
            val items = ArrayList<YJEntity>()
            // Consecutive spaces yield empty tokens, and each of these still becomes an entity.
            for (t in str?.split(" ")?.toTypedArray() ?: arrayOf()) {
                val entity = YJEntity()
                entity.title = t
                entity.content = (AlmanacRepository.getInstance().findAncientProse(t))
                items.add(entity)
            }
            return items
        }
    }
}
