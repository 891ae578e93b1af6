/*
 * Shows the almanac page: a RecyclerView backed by AlmanacAdapter, a today button, a settings
 * button and a feed-ad loader. onCreate creates the AdFeedController and registers it on EventBus
 * for the fragment's whole life, while onCreateView registers the fragment itself only for the
 * life of its view. Tapping today resets the shared createTime and posts a DatedFlag, which
 * handleEvent receives and passes to adLoader.loadForDate. onViewCreated wires the views, then
 * marks the loader ready and flushes it. When the page becomes visible, setUserVisibleHint may
 * request a feed ad and fills the adapter with four groups of fortune entries. Teardown is split:
 * onDestroyView unregisters the fragment and clears loader.enabled, and onDestroy unregisters the
 * loader and destroys its ads.
 */
package com.brivevel.calendar.almanac

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.brivevel.calendar.almanac.view.AlmanacAdapter
import com.brivevel.calendar.base.BaseFragment
import com.brivevel.calendar.base.WebViewActivity
import com.brivevel.calendar.lucky.LuckyDayActivity
import com.brivevel.calendar.modern.ModernExplainActivity
import com.brivevel.calendar.settings.view.SettingsActivity
import com.brilavia.android.calendar.R
import com.qq.e.ads.nativ.NativeExpressADView
import ad2.AdFeedController
import ad2.AdLoadCallback
import app.calendar.ads.AdPolicy
import app.calendar.ads.StatusBarUtils
import app.common.AppConfig
import app.web.DatedFlag
import fortune.FortunetellingData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

class AlmanacFragment : BaseFragment(), View.OnClickListener {

    /**
     * Both views stay null until onViewCreated looks them up.
     */
    var todayIcon: AppCompatImageView? = null
    var recyclerView: RecyclerView? = null
    /**
     * Lives from onCreate to onDestroy, across view recreation; its ready, enabled, loading and
     * adRendered flags gate the loading and filling below.
     */
    var adLoader: AdFeedController? = null
    /**
     * onDestroy casts every element to NativeExpressADView, so any other type stored here would
     * throw ClassCastException; setUserVisibleHint only works while this list is empty.
     */
    val adViews = ArrayList<Any>()
    /**
     * Assigned in onViewCreated only when activity is non-null; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAlmanacAdapter : AlmanacAdapter

    /**
     * Runs on the main thread for every DatedFlag post, including the one from the today button,
     * and skips the load when isGoneOrDetached() reports true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: DatedFlag) {
        if (!isGoneOrDetached()) {
            adLoader?.loadForDate(event.date)
        }
    }

    override fun getPageName(): String = "l_h_l"

    /**
     * Opens the explanation for index i at the date held in AppConfig.AppContextHolder.instance.createTime, so it follows
     * any date change made by the today button: hour page i here, daily article i in onStemClick.
     */
    fun onBranchClick(i: Int) {
        ModernExplainActivity.startActivity(activity,
                true, AppConfig.AppContextHolder.instance.createTime, i)
    }

    fun onStemClick(i: Int) {
        ModernExplainActivity.startActivity(activity,
                false, AppConfig.AppContextHolder.instance.createTime, i)
    }

    /**
     * Only iv_today and iv_settings are handled; any other id, or a null view, matches no branch
     * and does nothing.
     */
    override fun onClick(v: View?) {
        when  (v?.id)  {
            R.id.iv_today -> {
                // createTime is set before the post, so explanation pages opened later by
                // onBranchClick or onStemClick use today, and handleEvent then receives the same
                // Date.
                val todayDate = Date()
                AppConfig.AppContextHolder.instance.createTime = todayDate
                val event = DatedFlag(todayDate, false)
                EventBus.getDefault().post(event)
            }
            R.id.iv_settings -> {
                val activity = activity
                val intent = Intent(activity, SettingsActivity::class.java)
                // The new-task flag goes on the intent, and activity?. makes the tap a no-op when
                // the fragment has no activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity?.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adLoader = AdFeedController(this)
        // The loader is its own subscriber, independent of this fragment's registration, and
        // onDestroy holds the matching unregister.
        EventBus.getDefault().register(adLoader)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_almanac, container, false)
        // This pairs with the unregister in onDestroyView, so handleEvent only runs while a view
        // exists; EventBus throws if the same subscriber is registered twice without an unregister
        // between.
        EventBus.getDefault().register(this)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()

        // The loader is unregistered here rather than in onDestroyView because it outlives the
        // view; its ads list then goes to AdPolicy.destroyAds.
        adLoader?.let {
            EventBus.getDefault().unregister(it)
            AdPolicy.destroyAds(it.ads)
        }
        for (ad in adViews) {
            val nativeExpressADView = ad as NativeExpressADView
            nativeExpressADView.destroy()
        }
        // Clearing the list after destroying each view means a reused instance starts again with
        // no ads.
        adViews.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Resetting enabled lets setUserVisibleHint fill the next view's new AlmanacAdapter, which
        // starts empty.
        adLoader?.enabled = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        todayIcon = view.findViewById(R.id.iv_today)
        recyclerView = view.findViewById(R.id.rv_content)

        todayIcon?.setOnClickListener(this)

        val activity = activity
        // Without an activity, no layout manager or adapter is set and mAlmanacAdapter stays
        // uninitialized.
        if (activity != null) {
            recyclerView?.layoutManager = LinearLayoutManager(activity)
            mAlmanacAdapter = AlmanacAdapter(activity, this)
            recyclerView?.adapter = mAlmanacAdapter
            mAlmanacAdapter.fragment = this
        }

        val innerView = getView()
        if (innerView != null) {
            val settingsView = innerView.findViewById<View>(R.id.iv_settings)
            // The safe call lets a layout without iv_settings pass without error.
            settingsView?.setOnClickListener(this)
        }

        // ready is set before flushPending() so the flush sees a ready loader; a stored non-null
        // visibility is copied to todayIcon through the loader's fragment reference.
        adLoader?.let {
            it.ready = true
            it.visibility?.let {
                v-> it.fragment.todayIcon?.visibility = v
            }
            it.flushPending()
        }

        // 状态栏占位，高度与状态栏一致
        val placeholder = view.findViewById<View>(R.id.placeholder)
        // The lookup has no null check, so the layout must contain R.id.placeholder or this line
        // throws.
        val placeholderLayoutParams = placeholder.getLayoutParams()
        placeholderLayoutParams.height = StatusBarUtils.getStatusBarHeight(view.context)
        placeholder.setLayoutParams(placeholderLayoutParams)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // The block only runs when the page turns visible and adViews is empty; a hidden hint does
        // nothing here.
        if (isVisibleToUser && adViews.isEmpty()) {
            val activity = activity
            val loader = adLoader
            // Without both an activity and a loader, no ad is requested and no entries are added.
            if (activity != null && loader != null) {
                val fragment = loader.fragment
                try {
                    // A feed ad is requested only with debugEnabled on, no ad rendered and no load
                    // running; loading is set true before the call so a second visible hint cannot
                    // start a parallel request.
                    if (AppConfig.AppContextHolder.instance.debugEnabled) {
                        if (!loader.adRendered && !loader.loading) {
                            loader.loading = true
                            val adManager = TTAdSdk.getAdManager()
                            val adNative = adManager.createAdNative(fragment.activity)
                            // AdLoadCallback is given the loader, so the results of the request go
                            // back to it.
                            adNative.loadFeedAd(AdFeedController.buildAdSlot(), AdLoadCallback(loader))
                        }
                    }
                } catch (e: Exception) {
                    // If building the slot or starting the request throws, loading is reset so a
                    // later visible hint can retry.
                    loader.loading = false
                }

                val appConfig = AppConfig.AppContextHolder.instance
                // Entries are built only after locationReady is set and while enabled is false,
                // and setting enabled afterwards stops repeated visible hints from appending the
                // same groups again.
                if (appConfig.locationReady && !loader.enabled) {
                    val application = appConfig.context
                    // With no stored context nothing is built, and a later visible hint tries
                    // again.
                    if (application != null) {
                        // Every web entry is tagged with this same source and gets its string
                        // resource both as its label and as a createIntent argument.
                        val source = "almanac"
                        // Each of the four groups holds four FortunetellingData entries of
                        // drawable, string and Intent; all open WebViewActivity except
                        // R.string.xrz in fuWei, which opens LuckyDayActivity.
                        val common1 = listOf(
                                FortunetellingData(R.drawable.jrcy, R.string.jrcy,
                                        WebViewActivity.createIntent(application, "https://fortune.example/yishengcaiyun/index?channel=YOUR_CHANNEL_ID",
                                                R.string.jrcy, source)),
                                FortunetellingData(R.drawable.hcdy, R.string.hcdy,
                                        WebViewActivity.createIntent(application, "https://fortune.example/duoshaohengcaiyun/index?channel=YOUR_CHANNEL_ID",
                                                R.string.hcdy, source)),
                                FortunetellingData(R.drawable.gylq, R.string.gylq,
                                        WebViewActivity.createIntent(application, "https://fortune.example/xinnianqian/guanyinyinyuan?channel=YOUR_CHANNEL_ID",
                                                R.string.gylq, source)),
                                FortunetellingData(R.drawable.mzgr, R.string.mzgr,
                                        WebViewActivity.createIntent(application, "https://fortune.example/mingzhongguiren/index?channel=YOUR_CHANNEL_ID",
                                                R.string.mzgr, source)))
                        val fuWei = listOf(
                                FortunetellingData(R.drawable.sndy, R.string.sndy,
                                        WebViewActivity.createIntent(application, "https://fortune.example/liuyaoshiniandayun/index?channel=YOUR_CHANNEL_ID",
                                                R.string.sndy, source)),
                                FortunetellingData(R.drawable.snyc, R.string.snyc,
                                        WebViewActivity.createIntent(application, "https://fortune.example/mllshenianyuncheng/tgindex?channel=YOUR_CHANNEL_ID",
                                                R.string.snyc, source)),
                                FortunetellingData(R.drawable.xrz, R.string.xrz, Intent(application, LuckyDayActivity::class.java)),
                                FortunetellingData(R.drawable.czsy, R.string.czsy,
                                        WebViewActivity.createIntent(application, "https://fortune.example/bazizhongshenyun/index?channel=YOUR_CHANNEL_ID",
                                                R.string.czsy, source)))
                        val caiyun = listOf(
                                FortunetellingData(R.drawable.cslq, R.string.cslq,
                                        WebViewActivity.createIntent(application, "https://fortune.example/caishenlingqian/index?channel=YOUR_CHANNEL_ID",
                                                R.string.cslq, source)),
                                FortunetellingData(R.drawable.hdxlq, R.string.hdxlq,
                                        WebViewActivity.createIntent(application, "https://fortune.example/huangdaxian/index?channel=YOUR_CHANNEL_ID",
                                                R.string.hdxlq, source)),
                                FortunetellingData(R.drawable.ctbj, R.string.ctbj,
                                        WebViewActivity.createIntent(application, "https://fortune.example/caitongbaojian/index?channel=YOUR_CHANNEL_ID",
                                                R.string.ctbj, source)),
                                FortunetellingData(R.drawable.qmdj, R.string.qmdj,
                                        WebViewActivity.createIntent(application, "https://fortune.example/qimengaiyunfa/index?channel=YOUR_CHANNEL_ID",
                                                R.string.qmdj, source)))
                        val xingzuo = listOf(
                                FortunetellingData(R.drawable.yjbz, R.string.yjbz,
                                        WebViewActivity.createIntent(application, "https://fortune.example/yijingxiabannianyunshi/index?channel=YOUR_CHANNEL_ID",
                                                R.string.yjbz, source)),
                                FortunetellingData(R.drawable.lzsg, R.string.lzsg,
                                        WebViewActivity.createIntent(application, "https://fortune.example/liuyaoshengua/index?channel=YOUR_CHANNEL_ID",
                                                R.string.lzsg, source)),
                                FortunetellingData(R.drawable.xzny, R.string.xzny,
                                        WebViewActivity.createIntent(application, "http://horoscope.example/product/xingzuonianyun.html?channel=YOUR_CHANNEL_ID_2",
                                                R.string.xzny, source)),
                                FortunetellingData(R.drawable.zybl, R.string.zybl,
                                        WebViewActivity.createIntent(application, "https://fortune.example/zhengyuanbanlv/index?channel=YOUR_CHANNEL_ID",
                                                R.string.zybl, source)))
                        // addAll appends the four lists as four separate adapter items, in the
                        // order common1, fuWei, caiyun, xingzuo.
                        val items = listOf(common1, fuWei, caiyun, xingzuo)
                        // If this check fails, enabled stays false and the next visible hint
                        // builds the lists again.
                        if(!fragment.isGoneOrDetached()) {
                            val almanacAdapter = fragment.mAlmanacAdapter
                            almanacAdapter.items.addAll(items)
                            // notifyDataSetChanged rebinds the whole list, since all four items
                            // were added at once.
                            almanacAdapter.notifyDataSetChanged()
                            loader.enabled = true
                        }
                    }
                }
            }
        }
    }

}
