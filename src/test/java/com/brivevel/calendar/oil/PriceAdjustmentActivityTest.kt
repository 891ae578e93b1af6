/*
 * A Robolectric test launches PriceAdjustmentActivity with an interval of 6 and a date of 5月20日 in
 * its intent. It checks that the date is shown exactly as given and that the interval appears in
 * the days-left sentence. Both extras are on the intent before setup, which runs the activity's
 * creation.
 */
package com.brivevel.calendar.oil

import android.content.Intent
import android.widget.TextView
import com.brilavia.android.calendar.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PriceAdjustmentActivityTest {
    @Test
    fun showsTheNextAdjustmentAndTheDaysLeft() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PriceAdjustmentActivity::class.java)
            .putExtra("interval", 6).putExtra("date", "5月20日")
        val activity = Robolectric.buildActivity(PriceAdjustmentActivity::class.java, intent).setup().get()
        assertEquals("5月20日", activity.findViewById<TextView>(R.id.adjustment_date).text.toString())
        // The interval extra is an Int, and the sentence shows it as 6.
        assertEquals("距下次调价还有6天", activity.findViewById<TextView>(R.id.tv_left_day).text.toString())
    }
}
