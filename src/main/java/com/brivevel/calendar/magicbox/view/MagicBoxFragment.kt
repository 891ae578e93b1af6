/*
 * Shows a settings button and a scrolling list of tool and fortune entries, each pairing an icon,
 * a label and a prepared Intent. onCreateView inflates the layout. onViewCreated then wires the
 * RecyclerView and adapter, sizes a top placeholder to the status bar height, and builds a flat
 * list of spacer, title and grid items that it hands to the adapter reached through the presenter.
 * AppConfig's locationReady flag, together with the ad-block and channel checks, decides which
 * entries appear. The presenter observes the fragment lifecycle from onCreate until onDestroy.
 */
package com.brivevel.calendar.magicbox.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivevel.calendar.ad.pangolin.AdSdkManager
import com.brivevel.calendar.base.BaseFragment
import com.brivevel.calendar.base.WebViewActivity
import com.brivevel.calendar.dream.ui.OneiromancyActivity
import com.brivevel.calendar.lucky.LuckyDayActivity
import com.brivevel.calendar.magicbox.presenter.MagicBoxPresenterImpl
import com.brivevel.calendar.settings.view.SettingsActivity
import com.brilavia.android.calendar.R
import app.common.AppConfig
import app.calendar.ads.StatusBarUtils
import app.calendar.ads.DensityUtil
import fortune.FortunetellingData
import item.ItemType
import android.content.Intent

/**
 * Registers its presenter as a lifecycle observer and fills a fixed list of tool and fortune
 * entries; the fortune sections appear only when AppConfig.AppContextHolder.instance.locationReady is set.
 */
class MagicBoxFragment : BaseFragment(), View.OnClickListener {

    /**
     * Assigned only in onViewCreated, and only while an activity is attached; reading it before
     * then throws, which is why the refresh step checks isInitialized first.
     */
    lateinit var magicBoxAdapter: MagicBoxAdapter
    var recyclerView: RecyclerView? = null
    /**
     * Built during fragment construction with this fragment passed in, so it exists before
     * onCreate registers it as an observer.
     */
    val presenter = MagicBoxPresenterImpl(this)

    //------------------------------LifecycleObserver------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and removed in onDestroy, so the presenter receives lifecycle events
        // only between these two callbacks.
        lifecycle.addObserver(presenter)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(presenter)
    }
    //------------------------------LifecycleObserver------------------------------

    override fun getPageName(): String = "t_c"

    /**
     * Only the settings icon is handled; clicks from any other view, or a null view, fall through
     * the when and do nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.iv_settings -> {
                // Inside apply, this is the host activity; if the fragment is detached, activity
                // is null and no screen is started.
                activity?.apply {
                    val intent = Intent(this, SettingsActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    this.startActivity(intent)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_almanac, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //标题栏
        view.findViewById<TextView>(R.id.tv_title)?.text = getString(R.string.magic_box_title)

        //初始化RecyclerView
        recyclerView = view.findViewById(R.id.rv_content)
        // The layout manager and adapter are created only when an activity is attached. Otherwise
        // magicBoxAdapter stays uninitialized.
        activity?.apply {
            recyclerView?.layoutManager = LinearLayoutManager(this)
            magicBoxAdapter = MagicBoxAdapter()
            recyclerView?.adapter = magicBoxAdapter
            // The adapter keeps a reference back to this fragment.
            magicBoxAdapter.fragment = this@MagicBoxFragment
        }

        //设置按钮
        this.view?.apply {
            // The icon is made visible and routed to onClick in this fragment.
            findViewById<View>(R.id.iv_settings)?.apply {
                visibility = View.VISIBLE
                setOnClickListener(this@MagicBoxFragment)

            }
        }

        //顶部空间占位
        val placeholderView = view.findViewById<View>(R.id.placeholder)
        // The layout params are assigned back, not just mutated, so the new height takes effect on
        // the next layout.
        placeholderView.layoutParams =
            placeholderView.layoutParams.apply {
                // The placeholder takes the status bar height, so the list content starts below
                // the status bar.
                this.height = StatusBarUtils.getStatusBarHeight(view.context)
            }

        //功能列表
        val appConfig = AppConfig.AppContextHolder.instance
        val context = appConfig.context
        // Without an application context, no list is built and the adapter keeps whatever items it
        // started with.
        if (context != null) {
            // A 5 dp gap converted to pixels, reused for every spacer item.
            val spaceHeight = DensityUtil.dp2px(context, 5.0f)
            val list = ArrayList<ItemType>()

            //常用工具
            list.add(ItemType.Space(spaceHeight))
            list.add(ItemType.Title(context.getString(R.string.common_tools)))
            val solarTerms = FortunetellingData(
                R.drawable.solar_terms, R.string.solar_terms,
                WebViewActivity.createIntent(context, "file:///android_asset/cheese/solarterms/index.html", R.string.solar_terms, "tools")
            )
            val countdown = FortunetellingData(
                R.drawable.countdown, R.string.countdown,
                WebViewActivity.createIntent(context, "file:///android_asset/cheese/countdown/index.html", R.string.countdown, "tools")
            )
            //未受限且非honor渠道，或开启算命时显示解梦，否则显示微博热搜
            val dreamOrHot = if (!AdSdkManager.isAdBlocked && !appConfig.getChannel().equals("honor", ignoreCase = true) || appConfig.locationReady) {
                val dreamIntent = Intent(context, OneiromancyActivity::class.java)
                dreamIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                FortunetellingData(R.drawable.zg, R.string.oneiromancy, dreamIntent)
            } else {
                FortunetellingData(
                    R.drawable.wb_hot, R.string.wb_hot,
                    WebViewActivity.createIntent(context, "https://s.weibo.com/top/summary", R.string.wb_hot, "tools")
                )
            }
            val firstRow = listOf(
                solarTerms,
                countdown,
                dreamOrHot,
                FortunetellingData(
                    R.drawable.anniversary, R.string.anniversary,
                    WebViewActivity.createIntent(context, "file:///android_asset/cheese/anniversary/index.html", R.string.anniversary, "tools")
                )
            )
            // In every section the first grid row passes false and the second passes true.
            list.add(ItemType.Grid(firstRow, false))

            // Mutable because one more entry is inserted at the front below, always giving four
            // entries: three here plus one.
            val secondRow = mutableListOf(
                FortunetellingData(
                    R.drawable.capital, R.string.capital,
                    WebViewActivity.createIntent(context, "file:///android_asset/cheese/capital/index.html", R.string.capital, "tools")
                ),
                FortunetellingData(
                    R.drawable.tt_hot, R.string.tt_hot,
                    WebViewActivity.createIntent(context, "https://api.toutiaoapi.com/feoffline/hotspot_and_local/html/hot_list/index.html", R.string.tt_hot, "tools")
                ),
                FortunetellingData(
                    R.drawable.bd_hot, R.string.bd_hot,
                    WebViewActivity.createIntent(context, "https://top.baidu.com/board", R.string.bd_hot, "tools")
                )
            )
            // locationReady decides the leading entry of this row: a web page when set, the in-app
            // LuckyDayActivity otherwise.
            if (appConfig.locationReady) {
                secondRow.add(
                    0,
                    FortunetellingData(
                        R.drawable.guiguzi, R.string.gui_gu_zi,
                        WebViewActivity.createIntent(context, "https://www.partner-d.example/guiguzibaishutuiming/index?channel=CHANNEL_ID_A", R.string.gui_gu_zi, "tools")
                    )
                )
            } else {
                secondRow.add(0, FortunetellingData(R.drawable.zjr, R.string.xrz, Intent(context, LuckyDayActivity::class.java)))
            }
            list.add(ItemType.Grid(secondRow, true))

            //开启算命时显示算命入口
            if (appConfig.locationReady) {
                list.add(ItemType.Space(spaceHeight))
                list.add(ItemType.Title(context.getString(R.string.fortunetelling)))
                val fortuneFirstRow = listOf(
                    FortunetellingData(
                        R.drawable.jrcy, R.string.jrcy,
                        WebViewActivity.createIntent(context, "https://www.partner-a.example/yishengcaiyun/index?channel=CHANNEL_ID_A", R.string.jrcy, "tools")
                    ),
                    FortunetellingData(
                        R.drawable.hcdy, R.string.hcdy,
                        WebViewActivity.createIntent(context, "https://www.partner-a.example/duoshaohengcaiyun/index?channel=CHANNEL_ID_A", R.string.hcdy, "tools")
                    ),
                    FortunetellingData(
                        R.drawable.tydy, R.string.sndy,
                        WebViewActivity.createIntent(context, "https://www.partner-a.example/liuyaoshiniandayun/index?channel=CHANNEL_ID_A", R.string.sndy, "tools")
                    ),
                    FortunetellingData(
                        R.drawable.bzxp, R.string.bzxp,
                        WebViewActivity.createIntent(context, "https://www.partner-a.example/bazijingpipaipan/index?channel=CHANNEL_ID_A", R.string.bzxp, "tools")
                    )
                )
                list.add(ItemType.Grid(fortuneFirstRow, false))
                val fortuneSecondRow = listOf(
                    FortunetellingData(
                        R.drawable.ldlh, R.string.ldlh,
                        WebViewActivity.createIntent(context, "http://one.partner-c.example/product/liudaolunhui.html?channel=CHANNEL_ID_B", R.string.ldlh, "tools")
                    ),
                    FortunetellingData(
                        R.drawable.lnys, R.string.lnys,
                        WebViewActivity.createIntent(context, "http://one.partner-b.example/product/bazicy.html?channel=CHANNEL_ID_B", R.string.lnys, "tools")
                    ),
                    FortunetellingData(
                        R.drawable.xzpd, R.string.xzpd,
                        WebViewActivity.createIntent(context, "http://two.partner-b.example/product/xingzuopd.html?channel=CHANNEL_ID_B", R.string.xzpd, "tools")
                    ),
                    FortunetellingData(
                        R.drawable.zwds, R.string.zwds,
                        WebViewActivity.createIntent(context, "https://www.partner-a.example/ziweiyishengdayun/index?channel=CHANNEL_ID_A", R.string.zwds, "tools")
                    )
                )
                list.add(ItemType.Grid(fortuneSecondRow, true))

                list.add(ItemType.Space(spaceHeight))
                // The section title reuses the bzjp string, which also labels an entry in this
                // section's second row.
                list.add(ItemType.Title(context.getString(R.string.bzjp)))
                val baziFirstRow = listOf(
                    FortunetellingData(
                        R.drawable.gylq, R.string.gylq,
                        WebViewActivity.createIntent(context, "http://two.partner-c.example/product/guanyin.html?channel=CHANNEL_ID_B", R.string.gylq, "tools")
                    ),
                    FortunetellingData(
                        R.drawable.mzgr, R.string.mzgr,
                        WebViewActivity.createIntent(context, "https://www.partner-a.example/mingzhongguiren/index?channel=CHANNEL_ID_A", R.string.mzgr, "tools")
                    ),
                    FortunetellingData(
                        R.drawable.wxqs, R.string.wxqs,
                        WebViewActivity.createIntent(context, "http://two.partner-c.example/product/wxqs.html?channel=CHANNEL_ID_B", R.string.wxqs, "tools")
                    ),
                    FortunetellingData(
                        R.drawable.bzhh, R.string.bzhh,
                        WebViewActivity.createIntent(context, "http://one.partner-b.example/product/bazihehun.html?channel=CHANNEL_ID_B", R.string.bzhh, "tools")
                    )
                )
                list.add(ItemType.Grid(baziFirstRow, false))
                val baziSecondRow = listOf(
                    FortunetellingData(
                        R.drawable.bzqm, R.string.bzqm,
                        WebViewActivity.createIntent(context, "https://www.partner-e.example/baziqiming/index?channel=CHANNEL_ID_A", R.string.bzqm, "tools")
                    ),
                    FortunetellingData(
                        R.drawable.bzgm, R.string.bzgm,
                        WebViewActivity.createIntent(context, "http://one.partner-b.example/product/xmgm.html?channel=CHANNEL_ID_B", R.string.bzgm, "tools")
                    ),
                    FortunetellingData(
                        R.drawable.bzjp, R.string.bzjp,
                        WebViewActivity.createIntent(context, "https://www.partner-a.example/bazijingpi/index?channel=CHANNEL_ID_A", R.string.bzjp, "tools")
                    ),
                    FortunetellingData(
                        R.drawable.ysxp, R.string.ysxp,
                        WebViewActivity.createIntent(context, "https://www.partner-a.example/yishengbazixiangpi/index?channel=CHANNEL_ID_A", R.string.ysxp, "tools")
                    )
                )
                list.add(ItemType.Grid(baziSecondRow, true))
            }

            //刷新列表数据
            val boxFragment = presenter.view
            if (boxFragment::magicBoxAdapter.isInitialized) {
                // A copy of the list is handed over, so later changes to list do not affect the
                // adapter.
                boxFragment.magicBoxAdapter.items = list.toMutableList()
                // Notifies positions 0 up to list.size, for example 0 to 12 when locationReady is
                // set.
                boxFragment.magicBoxAdapter.notifyItemRangeChanged(0, list.size)
            }
        }
    }
}
