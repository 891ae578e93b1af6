/*
 * Exercises district selection under Robolectric. The activity hosts a selection fragment with a
 * grid filled from bundled assets and a keyword box that lists matching places. The lists fill in
 * after the calls that start them, so waitFor polls for up to ten seconds and idles the main
 * looper between checks. The rows helper binds every adapter item to a new holder so that clicks
 * reach real item views. The tests walk from province to city to district and save the place,
 * search a keyword and pick a suggestion, and check that a keyword with a digit is refused with a
 * toast.
 */
package com.brivevel.calendar.weather

import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.AppConfig
import com.brilavia.android.calendar.R
import com.brivevel.calendar.weather.district.SelectDistrictActivity
import com.brivevel.calendar.weather.district.SelectDistrictFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** District selection: the grid from the bundled assets, and keyword search. */
@RunWith(RobolectricTestRunner::class)
class SelectDistrictTest {
    lateinit var activity: SelectDistrictActivity
    lateinit var fragment: SelectDistrictFragment

    @Before
    fun setUp() {
        // Cleared so that the saved place checked later can only come from the pick.
        AppConfig.AppContextHolder.instance.location = null
        activity = Robolectric.buildActivity(SelectDistrictActivity::class.java).setup().get()
        fragment = activity.supportFragmentManager.findFragmentById(R.id.districts_container) as SelectDistrictFragment
    }

    private fun waitFor(done: () -> Boolean) {
        // On timeout the loop simply ends, and the assertions that follow report the failure.
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            // The sleep lets work off the test thread progress, and the idle then delivers
            // whatever that work posted to the main looper.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The rows as bound: each one's view and the name it shows. */
    private fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).map {
        // A new holder is built for each position instead of reading the list's children, so items
        // outside the laid-out area can be reached too.
        val holder = list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(it))
        list.adapter!!.bindViewHolder(holder, it)
        holder.itemView to holder.itemView.findViewById<TextView>(R.id.district_name).text
    }

    private fun click(list: RecyclerView, name: String) {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 10000)
        // first throws NoSuchElementException when no row shows the name, which fails the test at
        // that click.
        rows(list).first { it.second.toString() == name }.first.performClick()
    }

    @Test
    fun pickingFromTheGridSavesThePlaceAndClosesThePage() {
        // The test waits until at least 33 entries have loaded, then requires the count to equal
        // the number of codes in DistrictCodes.pinyinByCode.
        waitFor { fragment.districtsAdapter!!.districts.size >= 33 }
        assertEquals(app.district.DistrictCodes.pinyinByCode.size, fragment.districtsAdapter!!.districts.size)
        val province = fragment.districtsAdapter!!.districts.first { it.level == "province" && it.adcode == "440000" }
        click(fragment.districtsList!!, province.name)
        // The province click is done only when the presenter's current district has turned to
        // 440000 and the list holds that province's cities.
        waitFor { fragment.presenter!!.currentDistrict?.adcode == "440000" }
        val city = fragment.districtsAdapter!!.districts[0]
        // There is no wait after the city click: the next list is expected in the adapter at once,
        // and its last entry becomes the saved place.
        click(fragment.districtsList!!, city.name)
        val district = fragment.districtsAdapter!!.districts.last()
        click(fragment.districtsList!!, district.name)
        assertEquals(district.name, AppConfig.AppContextHolder.instance.location!!.name)
        assertEquals(district.adcode, AppConfig.AppContextHolder.instance.location!!.primaryCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aKeywordFindsPlacesToPick() {
        waitFor { fragment.districtsAdapter!!.districts.isNotEmpty() }
        // Setting the text is enough to start the search; there is no submit step.
        fragment.view!!.findViewById<EditText>(R.id.et_district).setText("和平")
        waitFor { fragment.suggestAdapter?.suggestions?.isNotEmpty() == true }
        // two places of one name, told apart by their city and province, the keyword highlighted
        val shown = rows(fragment.suggestList!!).map { it.second }
        // Each suggestion reads district, city and province, separated by full-width commas. This
        // tells apart the two districts that share one name.
        assertEquals(listOf("和平区，天津城区，天津市", "和平区，沈阳市，辽宁省"), shown.map { it.toString() })
        // The single colour span found in the first two characters must end at 2, the length of
        // the keyword 和平.
        shown.forEach { assertEquals(2, (it as Spanned).getSpanEnd(it.getSpans(0, 2, ForegroundColorSpan::class.java).single())) }
        click(fragment.suggestList!!, shown[0].toString())
        // the place keeps the address as plain text for the weather page
        assertEquals("和平区，天津城区，天津市", AppConfig.AppContextHolder.instance.location!!.name)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aKeywordWithDigitsOrPunctuationIsRefused() {
        // Calls the presenter directly, without the text box. The message is read from the toast's
        // custom view, and no suggestion adapter may have been created.
        fragment.presenter!!.search("南山1")
        val toast = ShadowToast.getLatestToast()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.illegal_words),
            toast.view!!.findViewById<TextView>(R.id.tv_tips).text.toString())
        assertEquals(null, fragment.suggestAdapter)
    }
}
