/*
 * Builds holiday detail pages and keeps the state around them. Once the items are set,
 * computeNeighbors picks wrap-around left and right indices and buildDetail turns a HolidayItem
 * into chapter sections. updateLabels then shows the neighbours' short names in the fragment's
 * tabs. showItem runs these steps, destroys the previous feed ads and loads new ones, whose render
 * and dislike callbacks edit the fragment's adapter list. activity must be set before buildDetail,
 * and items before showItem.
 */
package app.calendar.intro

import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import entity.HolidayItem
import app.calendar.ads.AdPolicy
import app.calendar.ads.DensityUtil
import app.common.AppConfig
import app.calendar.intro.model.HolidayChapterItem
import app.calendar.intro.model.IntroDetail
import util.ScreenUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.brivevel.calendar.holiday.HolidayIntroFragment
import com.brilavia.android.calendar.R
import com.qq.e.ads.cfg.VideoOption

/** Presenter holding ad state, holiday navigation, and the feed-ad lifecycle. */
class HolidayIntroPresenter(val shortName: String?, val fragment: HolidayIntroFragment) {
    /**
     * Holds a detail built by IntroListObserver while adLoaded is still false.
     */
    var pendingItem: IntroDetail? = null
    var adLoaded = false
    var items: List<HolidayItem>? = null
    /**
     * Int.MIN_VALUE means the neighbours are not computed yet; updateLabels returns early while
     * leftIndex is negative.
     */
    var leftIndex: Int = Int.MIN_VALUE
    var rightIndex: Int = Int.MIN_VALUE
    var activity: FragmentActivity? = null
    /**
     * Keeps every loaded ad, including non-express ones, so destroyAds in showItem covers all of
     * them.
     */
    var feedAds: List<TTFeedAd>? = null

    companion object {
        @JvmStatic
        fun buildAdSlot(): AdSlot {
            val config = AppConfig.AppContextHolder.instance
            val w = ScreenUtils.getScreenWidth(config.context)
            val videoOption = VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(1).build()
            return AdSlot.Builder().setCodeId("YOUR_AD_CODE_ID")
                .setImageAcceptedSize(w, 0)
                .setExpressViewAcceptedSize(DensityUtil.px2dp(config.context, w.toFloat()), 0f)
                .setAdCount(2)
                .setMediationAdSlot(MediationAdSlot.Builder().setMuted(true).setBidNotify(true).setExtraObject("key_gdt_video_option", videoOption).build())
                .build()
        }

        @JvmStatic
        fun addSection(activity: FragmentActivity, list: ArrayList<Any>,
            @StringRes res: Int, name: String, text: String?) {
            // Sections with null or empty text are skipped, and newlines become <br /> for HTML
            // display.
            if (text.isNullOrEmpty()) return
            list.add(HolidayChapterItem(activity.getString(res, name), text.replace("\n", "<br />")))
        }
    }

    /**
     * The sections fill the same list the detail wraps, in a fixed order. activity!! throws if
     * activity has not been set.
     */
    fun buildDetail(item: HolidayItem): IntroDetail {
        val list = arrayListOf<Any>()
        return IntroDetail(list).also { detail ->
            detail.title = item.name
            addSection(activity!!, list, R.string.about_title, item.name, item.about)
            addSection(activity!!, list, R.string.date_title, item.name, item.datePeriod)
            addSection(activity!!, list, R.string.source_title, item.name, item.source)
            addSection(activity!!, list, R.string.convention, item.name, item.custom)
            addSection(activity!!, list, R.string.legend, item.name, item.legend)
            addSection(activity!!, list, R.string.poem, item.name, item.poetry)
            addSection(activity!!, list, R.string.bless_title, item.name, item.bless)
            addSection(activity!!, list, R.string.other, item.name, item.other)
        }
    }

    fun loadFeedAds() {
        try {
            // Ads load only when debugEnabled is true. Any exception from the request is
            // swallowed.
            if (!AppConfig.AppContextHolder.instance.debugEnabled) return
            val activity = fragment.activity
            TTAdSdk.getAdManager().createAdNative(activity)
                .loadFeedAd(buildAdSlot(), object : TTAdNative.FeedAdListener {
                    override fun onError(code: Int, message: String?) {}
                    override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
                        // Assigned before the null check, so a null result clears feedAds.
                        feedAds = ads
                        ads ?: return
                        val expressAds = ArrayList<TTFeedAd>()
                        // Only express ads are rendered. Each one's index in expressAds becomes
                        // the kind for its callbacks, so the first goes to the top, the second to
                        // the end, and any index above 1 matches no branch.
                        for (ad in ads) if (ad.mediationManager?.isExpress == true) expressAds.add(ad)
                        try {
                            expressAds.forEachIndexed { i, ad ->
                                ad.setDislikeCallback(fragment.activity, AdDislikeCallback(i, this@HolidayIntroPresenter, ad))
                                ad.setExpressRenderListener(AdRenderListener(i, this@HolidayIntroPresenter, ad))
                                ad.render()
                            }
                        } catch (_: Exception) {
                        }
                    }
                })
        } catch (_: Exception) {}
    }

    fun showItem(i: Int) {
        val detail = buildDetail(items!![i])
        // Neighbours must be computed before updateLabels reads them.
        computeNeighbors(i)
        fragment.bindInfo(detail)
        updateLabels()
        // Old ads are destroyed first because a new load overwrites feedAds.
        AdPolicy.destroyAds(feedAds)
        loadFeedAds()
    }

    fun updateLabels() {
        // Returns before the first computeNeighbors call, or when the right index runs past the
        // list.
        if (leftIndex < 0 || rightIndex >= items!!.size) return
        val left = items!![leftIndex].shortName
        val right = items!![rightIndex].shortName
        val f = fragment
        f.switchContainer?.visibility = View.VISIBLE
        f.leftTab?.setText(left)
        f.rightTab?.setText(right)
    }

    /**
     * With 5 items, size is 4. Index 0 gives left 4 and right 1, index 4 gives left 3 and right 0,
     * and index 2 gives left 1 and right 3. With a single item, index 0 gives right 1, so
     * updateLabels skips the tabs.
     */
    fun computeNeighbors(i: Int) {
        items!!.let { list ->
            val size = list.size - 1
            when (i) {
                0    -> { leftIndex = size; rightIndex = i + 1 }
                size -> { leftIndex = i - 1; rightIndex = 0 }
                else -> { leftIndex = i - 1; rightIndex = i + 1 }
            }
        }
    }
}
