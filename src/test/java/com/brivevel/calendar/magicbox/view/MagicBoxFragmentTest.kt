/*
 * A Robolectric test hosts MagicBoxFragment in a plain FragmentActivity and checks where three
 * grid entries lead. It lays the list out by hand, takes the view holders at adapter positions 2
 * and 3, clicks entries in them and reads each started intent from the application's shadow in the
 * order the clicks happen.
 */
package com.brivevel.calendar.magicbox.view

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.brilavia.android.calendar.R
import com.brivevel.calendar.almanac.view.FortunetellingViewHolder
import com.brivevel.calendar.base.WebViewActivity
import com.brivevel.calendar.dream.ui.OneiromancyActivity
import com.brivevel.calendar.lucky.LuckyDayActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MagicBoxFragmentTest {

    @Test
    fun eachKindOfEntryOpensItsScreen() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its view exists before the list is looked
        // up.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MagicBoxFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.rv_content)
        // Measures and lays out at 1080 by 2400 so that rows 2 and 3 are bound;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.measure(0, 0); list.layout(0, 0, 1080, 2400)

        // rows: 0 gap, 1 title, 2 first grid, 3 second grid
        val first = list.findViewHolderForAdapterPosition(2) as FortunetellingViewHolder
        val second = list.findViewHolderForAdapterPosition(3) as FortunetellingViewHolder
        // The application shadow queues started intents; each nextStartedActivity call takes the
        // oldest one off the queue.
        val app = shadowOf(RuntimeEnvironment.getApplication())

        first.firstItem.performClick()
        val web = app.nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        // The first entry opens a page bundled in the app's assets, passed to WebViewActivity as
        // the url extra.
        assertEquals("file:///android_asset/cheese/solarterms/index.html", web.getStringExtra("url"))
        first.thirdItem.performClick()
        assertEquals(OneiromancyActivity::class.java.name, app.nextStartedActivity.component?.className)
        second.firstItem.performClick()
        assertEquals(LuckyDayActivity::class.java.name, app.nextStartedActivity.component?.className)
    }
}
