/*
 * Runs the main screen under Robolectric after a start that has three remote-config flags set as
 * system properties and the agreement prompt marked as done. The first test expects five main
 * pages with the video page third, and an inner pager of theater, drama and short-video pages
 * whose child fragments are added. It also checks the tab text colours and a status bar that turns
 * black on the video page. The second test posts a config event, expects the pager on page 3, and
 * reads each dynamic shortcut's target page after the activity stops.
 */
package com.brivevel.calendar.video

import android.graphics.Color
import android.os.Looper
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.viewpager.widget.ViewPager
import app.ads.ConfigEvent
import app.common.AppConfig
import com.brilavia.android.calendar.R
import com.brivevel.calendar.ad.pangolin.AdSdkManager
import com.brivevel.calendar.home.MainActivity
import com.google.android.material.tabs.TabLayout
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoTabTest {

    /**
     * Each flag name gets the umeng.config. prefix, for example umeng.config.show_video.
     */
    private val config = listOf("enable_ad", "show_video", "show_almanac").map { "umeng.config.$it" }

    /** The user has agreed and the app starts with remote config turning ads, video and the almanac on. */
    @Before
    fun startWithAdsAndVideoOn() {
        config.forEach { System.setProperty(it, "true") }
        MMKV.mmkvWithID("agreement_instrumentation").putBoolean("need_show_agreement", false)
        // Reruns the application's start after the flags and the agreement value are in place.
        // Idling the main looper then runs the work that start posted.
        RuntimeEnvironment.getApplication().onCreate()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The start's flags and its stored ad and video switches outlive the test's application: forget them. */
    @After
    fun tearDown() {
        config.forEach { System.clearProperty(it) }
        // Sticky events would otherwise be delivered again to subscribers that register in the
        // next test.
        EventBus.getDefault().removeAllStickyEvents()
        AdSdkManager.kv.clear()
        AdSdkManager.initialized.set(false)
        AppConfig.AppContextHolder.instance.debugEnabled = false
    }

    private fun pagerOf(main: MainActivity) = main.findViewById<ViewPager>(R.id.pager_container)

    @Test
    fun theMainScreenHasTheVideoTabWhosePagesAttachTheirContent() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pages = (pagerOf(main).adapter as MainActivity.CalendarPagerAdapter).fragments
        assertEquals(5, pages.size)
        val video = pages[2] as VideoFragment
        val inner = video.requireView().findViewById<ViewPager>(R.id.viewPager).adapter as VideoAdapter
        assertEquals(
            listOf(TheaterFragment::class, DramaFragment::class, ShortVideoFragment::class),
            inner.pages.map { it.second::class })
        // The !! throws when a content page has no child fragment yet, so the test fails at that
        // point.
        inner.pages.forEach { assertTrue((it.second as ContentFragment).childFragment!!.isAdded) }
        // the page titles read on the tab bar's black: light ones, the selected one in the app's red
        val titles = video.requireView().findViewById<TabLayout>(R.id.tabLayout).tabTextColors!!
        // Colours are ARGB ints: the default is white with alpha 0xCC, which is 204 of 255.
        assertEquals(0xCCFFFFFF.toInt(), titles.defaultColor)
        assertEquals(0xFFFE280E.toInt(), titles.getColorForState(intArrayOf(android.R.attr.state_selected), 0))
        // swiping from the weather page on to the video page turns the status bar from white to black
        pagerOf(main).currentItem = 1
        assertEquals(Color.WHITE, main.window.statusBarColor)
        pagerOf(main).currentItem = 2
        assertEquals(Color.BLACK, main.window.statusBarColor)
    }

    @Test
    fun shortcutsAndTheAlmanacSwitchFollowTheVideoTab() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // The idle that follows runs any main-thread work the event caused before the page is
        // checked.
        EventBus.getDefault().post(ConfigEvent())
        shadowOf(Looper.getMainLooper()).idle()
        // Page 3 is also the almanac shortcut's target in the map checked below.
        assertEquals(3, pagerOf(main).currentItem)

        // Shortcuts are read only after pause and stop. Each intent carries its page as
        // show_position, and a missing extra would read as -1.
        controller.pause().stop()
        val positions = ShortcutManagerCompat.getDynamicShortcuts(main)
            .associate { it.id to it.intent.getIntExtra("show_position", -1) }
        assertEquals(mapOf("weather" to 1, "almanac" to 3, "magic_box" to 4), positions)
    }
}
