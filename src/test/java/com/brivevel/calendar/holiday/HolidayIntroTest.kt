package com.brivevel.calendar.holiday

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.intro.model.ExpandableTermItem
import app.calendar.intro.model.SolarTermCard
import com.brilavia.android.calendar.R
import com.brivevel.calendar.holiday.view.ExpandableChapterViewHolder
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HolidayIntroTest {
    @Before
    fun setUp() {
        // Database reads run at once; their results reach the main thread as in the app, after the
        // fragment is set up.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    private fun open(name: String, year: Int) = Robolectric.buildActivity(
        HolidayIntroActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), HolidayIntroActivity::class.java).putExtra("name", name).putExtra("year", year)
    ).setup().get().also { ShadowLooper.idleMainLooper() }

    /** HS1: a holiday's sections, and the tabs wrap around at both ends. */
    @Test
    fun holidayTabsWrapAround() {
        val activity = open("元旦节", 2024)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content_container) as HolidayIntroFragment
        val items = fragment.presenter!!.items!!
        assertEquals("元旦", fragment.titleView!!.text.toString())
        assertTrue(fragment.adapter!!.itemCount > 0)
        assertEquals(items.last().shortName, fragment.leftTab!!.text.toString())
        fragment.leftTab!!.performClick()
        assertEquals(items[0].shortName, fragment.rightTab!!.text.toString())
    }

    /** HS2: the intro card carries the term's Gregorian date of the asked year. */
    @Test
    fun solarTermDateFollowsTheYear() {
        for ((year, date) in listOf(2023 to "阳历时间：2023-12-22", 2024 to "阳历时间：2024-12-21")) {
            val activity = open("冬至", year)
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.content_container) as SolarTermIntroFragment
            val card = fragment.adapter!!.items[0] as SolarTermCard
            assertEquals(date, card.date)
            assertTrue(card.almanac.startsWith("农历日期："))
        }
    }

    /** HS2: the chooser wraps from the first term to the last, and back. */
    @Test
    fun termChooserWrapsAround() {
        val activity = open("小寒", 2024)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content_container) as SolarTermIntroFragment
        val rv = fragment.termList!!
        rv.measure(0, 0); rv.layout(0, 0, 1080, 10000)
        val pre = rv.findViewById<TextView>(R.id.pre_solar_term)
        assertEquals("冬至", pre.text.toString())
        pre.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("冬至", fragment.titleView!!.text.toString())
        val chooser = fragment.adapter!!.items.last() as app.calendar.intro.model.SolarTermChooserItem
        assertEquals("小寒", chooser.post)
    }

    /** HS2: a long section shows three lines and "check more"; a tap on it shows the whole text. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured, so it wraps (as when the app runs, see AppLauncher)
    fun longSectionExpandsOnCheckMore() {
        val activity = open("立春", 2024)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content_container) as SolarTermIntroFragment
        val rv = fragment.termList!!
        val at = fragment.adapter!!.items.indexOfFirst { it is ExpandableTermItem && it.title == activity.getString(R.string.atmosphere) }
        rv.scrollToPosition(at)
        ShadowLooper.idleMainLooper()
        val holder = rv.findViewHolderForAdapterPosition(at) as ExpandableChapterViewHolder
        assertEquals(3, holder.introView.maxLines)
        assertEquals(View.VISIBLE, holder.checkMoreView.visibility)
        holder.checkMoreView.performClick()
        assertTrue(holder.introView.maxLines > 3)
        assertEquals(View.GONE, holder.checkMoreView.visibility)
    }
}
