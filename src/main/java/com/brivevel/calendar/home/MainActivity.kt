/*
 * Runs the main screen: a ViewPager of calendar, weather, optional video, debug-only almanac and
 * magic box pages, driven by a bottom tab strip built by hand. The ad manager is created and
 * EventBus registered in attachBaseContext, so sticky ad events can arrive before onCreate reads
 * the manager's loading flag to decide whether the video tab and page exist. onCreate builds tabs
 * and fragments in matching order and restyles the status bar for each selected page. It then
 * shows a cached full-screen ad and may request a floating ad. onStop republishes launcher
 * shortcuts whose page indices come from the adapter's fragment list, and onDestroy releases the
 * ad and unregisters from EventBus.
 */
package com.brivevel.calendar.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.baidu.mobads.sdk.api.MobRewardVideoActivity
import com.bytedance.msdk.api.activity.TTTransparentActivity
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTFullScreenVideoActivity
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTRewardVideoActivity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.brivevel.calendar.ad.SplashActivity
import com.brivevel.calendar.base.BaseActivity
import com.brivevel.calendar.home.view.CustomItemView
import com.brivevel.calendar.video.VideoFragment
import com.brivevel.calendar.almanac.AlmanacFragment
import com.brivevel.calendar.home.view.HomeFragment
import com.brivevel.calendar.magicbox.view.MagicBoxFragment
import com.brivevel.calendar.weather.WeatherFragment
import com.brivevel.calendar.base.WebViewActivity
import com.brivevel.calendar.settings.view.SettingsActivity
import com.kwad.sdk.api.proxy.app.AdWebViewActivity
import com.brilavia.android.calendar.R
import com.sigmob.sdk.mraid.ExitDialogClickListener
import com.umeng.analytics.MobclickAgent
import com.umeng.union.UMUnionSdk
import com.umeng.union.api.UMAdConfig
import com.umeng.union.api.UMUnionApi

import app.calendar.ads.AdPolicy
import app.calendar.ads.StatusBarUtils
import androidx.activity.enableEdgeToEdge
import app.common.AppConfig
import app.ads.ConfigEvent
import app.ads.FullScreenAdListener
import app.ads.MainTabListener
import app.sdk.AdReadyEvent
import app.sdk.AdSwitchEvent
import ads3.FullScreenAdManager
import ads3.InfoAdLoadListener

import me.majiajie.pagerbottomtabstrip.PageNavigationView
import me.majiajie.pagerbottomtabstrip.internal.CustomItemLayout
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import me.majiajie.pagerbottomtabstrip.NavigationBinder
import ui.tabbar.TabItemClickListener

class MainActivity : BaseActivity() {

    /**
     * Whether the status bar was last styled for a dark page; onPageSelected compares against it
     * to skip restyling when moving between two light pages.
     */
    var darkStatusBar = false
    var shadowView: View? = null
    private var weatherTab: CustomItemView? = null
    /**
     * Created only when the ad manager is loading during onCreate; otherwise it stays null and
     * updateVideoTabRedDot does nothing.
     */
    var videoTab: CustomItemView? = null

    var adManager: FullScreenAdManager? = null
    var navigationBinder: NavigationBinder? = null

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Creating the manager and registering here, before onCreate, means sticky AdSwitchEvent
        // and AdReadyEvent subscribers that fire at registration already find adManager set;
        // onDestroy undoes the registration.
        adManager = FullScreenAdManager(this, this)
        EventBus.getDefault().register(this)
    }

    /**
     * Runs on the main thread because it moves the pager; it is skipped once the activity is
     * finishing, and when the adapter holds one page or none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: ConfigEvent) {
        if (!isFinishing) {
            val pager: ViewPager = findViewById(R.id.pager_container)
            if (pager.adapter != null && pager.adapter!!.count > 1) {
                // The video tab shifts the pages, so the almanac index is looked up; without an
                // almanac page the pager stays where it is.
                val almanacIndex = (pager.adapter as CalendarPagerAdapter).fragments.indexOfFirst { it is AlmanacFragment }
                if (almanacIndex >= 0) pager.setCurrentItem(almanacIndex, true)
            }
        }
    }

    /**
     * A result of 0 from the exit dialog call lets the default back handling go ahead, any other
     * result consumes the press here, and an exception falls back to the default handling.
     */
    override fun onBackPressed() {
        try {
            val r = TTAdSdk.getMediationManager().showOpenOrInstallAppDialog(ExitDialogClickListener(this))
            if (r == 0) {
                callSuperBackPressed()
            }
        } catch (e: Exception) {
            callSuperBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate so the views inflated afterwards use it.
        setTheme(R.style.CalendarTheme)
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_main)
        shadowView = findViewById(R.id.shadow)

        viewPager = findViewById(R.id.pager_container)
        val navigation: PageNavigationView = findViewById(R.id.bottom_navigator)
        // tabViewList goes to MainTabListener and tabItems feeds the bottom strip; both receive
        // the same tabs in the same order: calendar, weather, video when ads are loading, almanac
        // in debug builds only, and magic box last.
        val tabViewList: MutableList<CustomItemView> = ArrayList()

        val calendarTab = CustomItemView(this)
        val almanacTab = CustomItemView(this)
        weatherTab = CustomItemView(this)

        calendarTab.setIconResources(
            R.drawable.calendar_tab,
            R.drawable.calendar_tab_checked,
            R.drawable.calendar_tab_dark,
            R.string.calendar
        )

        almanacTab.setIconResources(
            R.drawable.almanac_tab,
            R.drawable.almanac_tab_checked,
            R.drawable.almanac_tab_dark,
            R.string.almanac
        )
        
        //天气
        weatherTab?.setIconResources(
            R.drawable.weather_tab,
            R.drawable.weather_tab_checked,
            R.drawable.weather_tab_dark,
            R.string.weather
        )
        
        val tabItems: MutableList<CustomItemView?> = ArrayList()
        tabItems.add(calendarTab)
        tabItems.add(weatherTab)

        tabViewList.add(calendarTab)
        tabViewList.add(weatherTab!!)

        // The video tab depends on the loading flag at this moment; the same check further down
        // inserts VideoFragment, so tab and page stay paired.
        if (adManager != null && adManager!!.loading) {
            videoTab = CustomItemView(this)
            videoTab!!.setIconResources(
                R.drawable.video_tab,
                R.drawable.video_tab_checked,
                R.drawable.video_tab_checked,
                R.string.drama
            )
            videoTab!!.setTextCheckedColor(ContextCompat.getColor(this, android.R.color.white))
            
            adManager?.run {
                // The red dot flag defaults to true when nothing is stored, so the dot shows until
                // the flag is saved as false.
                adEnabled = storage.getBoolean("weather_red_dot", true)
                if (adEnabled) {
                    activity.updateVideoTabRedDot(adEnabled)
                }
            }
            tabItems.add(videoTab)
            tabViewList.add(videoTab!!)
        }

        if (AppConfig.AppContextHolder.instance.isDebug ) {
            tabItems.add(almanacTab)
            tabViewList.add(almanacTab)
        }

        val magicBoxTab = CustomItemView(this)
        magicBoxTab.setIconResources(
            R.drawable.magic_box,
            R.drawable.magic_box_checked,
            R.drawable.magic_box,
            R.string.magic_box
        )
        tabItems.add(magicBoxTab)
        tabViewList.add(magicBoxTab)

        // The limit is the tab count minus two: release without video has 3 tabs, giving 1; debug
        // with video has 5, giving 3.
        viewPager?.offscreenPageLimit = tabViewList.size - 2

        // VideoFragment goes in at index 2, right after weather, matching the tab order: debug
        // with video gives Home, Weather, Video, Almanac, MagicBox; release without it gives Home,
        // Weather, MagicBox.
        val pageFragments: MutableList<Fragment> = if (AppConfig.AppContextHolder.instance.isDebug) {
            mutableListOf<Fragment>(HomeFragment(), WeatherFragment(), AlmanacFragment(), MagicBoxFragment())
        } else {
            mutableListOf<Fragment>(HomeFragment(), WeatherFragment(), MagicBoxFragment())
        }

        if (adManager != null && adManager!!.loading) {
            pageFragments.add(2, VideoFragment())
        }

        pagerAdapter = CalendarPagerAdapter(pageFragments, supportFragmentManager)
        viewPager?.adapter = pagerAdapter

        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // getItem returns the stored instance from the fragment list, so the type checks
                // below see the page actually selected.
                val page = (pagerAdapter as FragmentStatePagerAdapter).getItem(position)
                // Only Weather and Video use the dark status bar. Styling is reapplied when that
                // state flips or a dark page is selected, since the two dark pages differ in colour.
                val dark = page is WeatherFragment || page is VideoFragment
                // Example: Weather to Video restyles, because both are dark but the colour changes
                // from white to black; Home to MagicBox skips, because both are light and the flag
                // is unchanged.
                if (darkStatusBar != dark || dark) {
                    darkStatusBar = dark
                    val lightColor = !dark
                    val transparent = if (page is VideoFragment) {
                        ContextCompat.getColor(this@MainActivity, android.R.color.black)
                    } else {
                        ContextCompat.getColor(this@MainActivity, android.R.color.white)
                    }

                    var success = true
                    try {
                        // A status bar type of 3 routes to setMeizuStatusBarDark, whose result
                        // decides whether the colour is applied; other types call
                        // setMiuiStatusBarDark and the colour is applied unless something throws.
                        // Any Throwable is swallowed, so a styling failure leaves the page usable.
                        if (StatusBarUtils.getStatusBarType() == 3) {
                            success = StatusBarUtils.setMeizuStatusBarDark(this@MainActivity, lightColor)
                        } else {
                            StatusBarUtils.setMiuiStatusBarDark(this@MainActivity, lightColor)
                        }
                        if (success) {
                            window.statusBarColor = transparent
                        }
                    } catch (throwable: Throwable) {
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        if (viewPager != null) {
            val type = PageNavigationView.g
            if (tabItems.size == 0) {
                throw RuntimeException("must add a navigation item")
            }
            // The strip is assembled by hand: the layout's item list is replaced with tabItems,
            // and each item is added to the layout as a view.
            val mLayout = CustomItemLayout(navigation.context)
            val mTabItems: MutableList<BaseTabItem?> = mLayout.a
            mTabItems.clear()
            mTabItems.addAll(tabItems)
            val count = mTabItems.size

            // Every tab starts unchecked, joins the layout and gets a TabItemClickListener bound
            // to this layout; then the first tab is checked to match the pager's initial page 0.
            for (i in 0 until count) {
                val v: BaseTabItem? = mTabItems[i]
                v!!.setChecked(false)
                mLayout.addView(v)
                v.setOnClickListener(TabItemClickListener(mLayout, v))
            }
            mLayout.d = 0
            mTabItems[0]!!.setChecked(true)

            mLayout.setPadding(
                0,
                navigation.a,
                0,
                navigation.b
            )
    
            // Whatever the navigation view held before is replaced by the new layout.
            navigation.removeAllViews()
            navigation.addView(mLayout)
            
            val tabSelector = navigation.b_2()
            // The binder pairs the navigation view's tab selector with the new layout, and the
            // navigation view then holds it before it is read back into navigationBinder.
            val binder = NavigationBinder().also {
                it.tabSelector = tabSelector
                it.itemLayout = mLayout
            }
            navigation.c = binder
            binder.itemLayout.b.add(navigation.f)

            navigationBinder = navigation.c
            if (navigationBinder != null) {
                val pager = viewPager!!
                // The tab selector belongs to this navigation view, so the pager is bound there
                navigation.e = pager
                // Removing the existing listener before the add at the end of this block keeps the
                // pager from holding it twice.
                val pageListener = navigation.d
                if (pageListener != null) {
                    pager.removeOnPageChangeListener(pageListener)
                } else {
                    navigation.d = navigation.c()
                }
                if (navigation.c != null) {
                    // Before the pager listener is attached, the selected tab is moved to the
                    // pager's current item if the two differ.
                    val currentItem = navigation.e.currentItem
                    if (navigation.c.itemLayout.selected != currentItem) {
                        navigation.c.setSelect(currentItem)
                    }
                    navigation.e.addOnPageChangeListener(navigation.d)
                }
            }

            navigationBinder?.run {
                // MainTabListener gets the activity, the navigation view and the tab views in page
                // order.
                itemLayout.c.add(MainTabListener(this@MainActivity, navigation, tabViewList))
            }

        }

        // The start page comes from the show_position extra, which the launcher shortcuts built in
        // onStop set, and defaults to homePosition; the pager listener attached above then selects
        // the matching tab.
        viewPager?.currentItem = intent.getIntExtra("show_position", homePosition)

        adManager?.run {
            // An ad already held in fullScreenAd is shown at once with a FullScreenAdListener, but
            // only while the activity is neither finishing nor destroyed.
            showWhenCached = true
            fullScreenAd?.let { ad ->
                val self = activity
                if (!self.isFinishing && !self.isDestroyed) {
                    ad.setFullScreenVideoAdInteractionListener(
                        FullScreenAdListener(
                            self,
                            ad
                        )
                    )
                    ad.showFullScreenVideoAd(self)
                }
            }

            if (AppConfig.AppContextHolder.instance.autoAd && !infoAdLoading) {
                // infoAdLoading is set before the request, so each manager makes it at most once.
                infoAdLoading = true

                // The floating icon ad is barred from these ad, web view, settings and splash
                // activities through the SDK's blacklist.
                val classList: MutableList<Class<*>> = ArrayList()
                classList.add(MobRewardVideoActivity::class.java)
                classList.add(TTFullScreenVideoActivity::class.java)
                classList.add(TTRewardVideoActivity::class.java)
                classList.add(TTTransparentActivity::class.java)
                classList.add(AdWebViewActivity::class.java)
                classList.add(Stub_Standard_Activity::class.java)
                classList.add(Stub_Standard_Portrait_Activity::class.java)
                classList.add(Stub_Standard_Activity_T::class.java)
                classList.add(WebViewActivity::class.java)
                classList.add(SettingsActivity::class.java)
                classList.add(SplashActivity::class.java)

                UMUnionSdk.setAdBlacklist(classList)

                val config = UMAdConfig.Builder()
                        .setSlotId("YOUR_UMENG_SLOT_ID")
                        .build()

                val listener = InfoAdLoadListener(this@run)
                // Results go to InfoAdLoadListener, which holds this manager; load failures are
                // swallowed.
                try {
                    UMUnionSdk.getApi().loadFloatingIconAd(activity, config, listener)
                } catch (e: Throwable) {
                }

            }
        }

    }


    /**
     * Sticky, so it can also run at registration in attachBaseContext. An ad is loaded only when
     * automatic ads are on and AdPolicy reports that the show interval has elapsed; loadAd
     * exceptions are ignored.
     */
    @Subscribe(sticky = true)
    fun handleEvent(event: AdReadyEvent) {
        if (!isFinishing) {
            adManager?.run {
                if (AppConfig.AppContextHolder.instance.autoAd
                    && AdPolicy.isShowIntervalElapsed()
                ) {
                    try {
                        loadAd()
                    } catch (ignored: Exception) {
                    }
                }
            }

        }
    }

    /**
     * Sticky, so a switch posted before this activity exists still sets loading at registration,
     * before onCreate checks the flag to add the video tab and page; later deliveries only change
     * the flag.
     */
    @Subscribe(sticky = true)
    fun handleEvent(event: AdSwitchEvent) {
        adManager?.run {
            if (!loading) {
                loading = true
            }
        }

    }

    /**
     * The held ad's mediation manager is destroyed with errors ignored, the reference is cleared,
     * and the EventBus registration made in attachBaseContext is removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        adManager?.run {
            try {
                fullScreenAd?.run {
                    mediationManager?.destroy()
                }
            } catch (e: Exception) {

            }
            fullScreenAd = null
        }

        EventBus.getDefault().unregister(this)
    }


    /**
     * A missing extra selects page 0, and the current item changes only when it differs. With no
     * pager the null-checked assignment does nothing.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val position = intent.getIntExtra("show_position", 0)
        if (viewPager == null || position != viewPager!!.currentItem) {
            viewPager?.currentItem = position
        }
    }
    
    

    override fun onResume() {
        super.onResume()

        // An analytics event is logged on every resume.
        MobclickAgent.onEvent(this@MainActivity, "event_1");
    }

    /**
     * Shortcuts are pushed on every stop, so their page indices follow the pages this activity
     * built.
     */
    override fun onStop() {
        super.onStop()

        //桌面快捷方式
        val launchIntent = Intent(Intent.ACTION_VIEW, null, this, MainActivity::class.java)
        val name = getString(R.string.weather_title)

        // Weather sits at index 1 in every page list built in onCreate.
        launchIntent.putExtra("show_position", 1)
        val weatherInfo = ShortcutInfoCompat.Builder(this, "weather")
            .setShortLabel(name)
            .setLongLabel(getString(R.string.weather_shortcut_title))
            .setIcon(IconCompat.createWithResource(this, R.drawable.shortcut_weather))
            .setIntent(launchIntent)
            .build()

        ShortcutManagerCompat.pushDynamicShortcut(this, weatherInfo)

        val name2 = getString(R.string.almanac_title)
        val launchIntent1 = Intent(launchIntent)
        // The video tab shifts the pages, so the almanac index is looked up; magic box is last.
        val pages = (pagerAdapter as CalendarPagerAdapter).fragments
        val almanacIndex = pages.indexOfFirst { it is AlmanacFragment }
        launchIntent1.putExtra("show_position", almanacIndex)
        
        val daily = ShortcutInfoCompat.Builder(this, "almanac")
            .setShortLabel(name2)
            .setLongLabel(name2)
            .setIcon(IconCompat.createWithResource(this, R.drawable.shortcut_taichi))
            .setIntent(launchIntent1)
            .build()
        if (almanacIndex >= 0) {
            ShortcutManagerCompat.pushDynamicShortcut(this, daily)
        } else {
            ShortcutManagerCompat.removeDynamicShortcuts(this, listOf("almanac"))
        }

        val boxName = getString(R.string.magic_box_title)
        val mboxLauncher = Intent(launchIntent1)
        // Magic box is always the last page: 3 pages in release without video gives index 2; 5
        // pages in debug with video gives 4.
        mboxLauncher.putExtra("show_position", pages.size - 1)
        val magicbox = ShortcutInfoCompat.Builder(this, "magic_box")
            .setShortLabel(boxName)
            .setLongLabel(boxName)
            .setIcon(
                IconCompat.createWithResource(
                    this,
                    R.drawable.shortcut_magic
                )
            )
            .setIntent(mboxLauncher)
            .build()
        ShortcutManagerCompat.pushDynamicShortcut(this, magicbox)

    }
    
    /**
     * Exceptions from the default back handling are swallowed.
     */
    fun callSuperBackPressed() {
        try {
            super.onBackPressed()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Does nothing when no video tab was created.
     */
    fun updateVideoTabRedDot(dotShow: Boolean) {
        videoTab?.run {
            setRedDotVisible(dotShow)
        }
    }

    /**
     * Shows the given ad display on this activity; any Throwable is ignored.
     */
    fun showAdDisplay(adDisplay: UMUnionApi.AdDisplay) {
        try {
            adDisplay.show(this@MainActivity)
        } catch (e: Throwable) {
        }
    }

    /**
     * Holds a fixed list of page fragments and hands back the same instances. Behavior 0 is
     * FragmentStatePagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT mode. The list is public so the
     * activity can look up page indices by fragment type.
     */
    class CalendarPagerAdapter : FragmentStatePagerAdapter {

        val fragments: List<Fragment>
    
        constructor(fragments: List<Fragment>, fm: FragmentManager) : super(fm, 0) {
            this.fragments = fragments
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }

    companion object {
        /**
         * Default start page, the calendar tab.
         */
        const val homePosition = 0
    }

}
