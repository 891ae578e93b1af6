package com.brivevel.calendar.video

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.brilavia.android.calendar.R
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.dp.DPSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoFragmentTest {

    @Test
    fun theThreePagesAttachTheirContent() {
        DJXSdk.start { _, _ -> }
        DPSdk.start { _, _ -> }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, VideoFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        val pages = (pager.adapter as VideoAdapter).pages.map { it.second as ContentFragment }
        assertEquals(listOf(TheaterFragment::class, DramaFragment::class, ShortVideoFragment::class), pages.map { it::class })
        pages.forEach { assertTrue(it.childFragment!!.isAdded) }
    }
}
