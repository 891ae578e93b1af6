/*
 * On click it opens PriceAdjustmentActivity from the clicked view's context, passing the interval
 * and date given at construction as the "interval" and "date" extras.
 */
package app.almanac.listeners

import android.content.Intent
import android.view.View
import com.brivevel.calendar.oil.PriceAdjustmentActivity

class PriceAdjustmentClickListener(private val interval: Int, private val date: String) : View.OnClickListener {

    override fun onClick(v: View) {
        val i = Intent(v.context, PriceAdjustmentActivity::class.java)
        i.putExtra("interval", interval)
        i.putExtra("date", date)
        v.context.startActivity(i)
    }
}
