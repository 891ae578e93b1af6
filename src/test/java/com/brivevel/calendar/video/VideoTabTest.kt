package com.brivevel.calendar.video

import android.os.Looper
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.viewpager.widget.ViewPager
import app.ads.ConfigEvent
import app.sdk.DjxStartListener
import app.sdk.DpStartListener
import app.sdk.SdkStartCallbackAction
import com.brilavia.android.calendar.R
import com.brivevel.calendar.home.MainActivity
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.dp.DPSdk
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

    @Before
    fun sdksReportAStart() {
        DJXSdk.start(DjxStartListener(SdkStartCallbackAction(), RuntimeEnvironment.getApplication()))
        DPSdk.start(DpStartListener())
    }

    @After
    fun tearDown() {
        EventBus.getDefault().removeAllStickyEvents()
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
        inner.pages.forEach { assertTrue((it.second as ContentFragment).childFragment!!.isAdded) }
    }

    @Test
    fun shortcutsAndTheAlmanacSwitchFollowTheVideoTab() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        EventBus.getDefault().post(ConfigEvent())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, pagerOf(main).currentItem)

        controller.pause().stop()
        val positions = ShortcutManagerCompat.getDynamicShortcuts(main)
            .associate { it.id to it.intent.getIntExtra("show_position", -1) }
        assertEquals(mapOf("weather" to 1, "almanac" to 3, "magic_box" to 4), positions)
    }
}
