/*
 * Shows a holiday or solar-term introduction in one fragment container, picked by the "name"
 * extra. Names in DateFormats.TERM get edge-to-edge display and a SolarTermIntroFragment with the
 * name and "year" extra. Any other non-empty name gets a HolidayIntroFragment, and a null or empty
 * name finishes the activity. onCreate sets holidayName before super.onCreate, so later calls to
 * isImmersiveAllowed see the intent's name instead of the empty default.
 */
package com.brivevel.calendar.holiday

import android.os.Bundle
import app.calendar.ads.DateFormats
import androidx.activity.enableEdgeToEdge
import com.brivevel.calendar.base.BaseActivity
import com.brilavia.android.calendar.R

class HolidayIntroActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }


    var holidayName: String? = ""

    /**
     * Solar-term pages return false here; they use enableEdgeToEdge instead.
     */
    override fun isImmersiveAllowed() = holidayName !in DateFormats.TERM

    override fun onCreate(savedInstanceState: Bundle?) {
        holidayName = intent.getStringExtra("name")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_container)
        val transaction = supportFragmentManager.beginTransaction()
        if (holidayName in DateFormats.TERM) {
            enableEdgeToEdge()
            // The year falls back to 0 when the intent has no "year" extra.
            var id = intent.getIntExtra("year", DEFAULT_VALUE)
            val frag = SolarTermIntroFragment().apply {
                arguments = Bundle().apply {
                    putString("name", holidayName!!)
                    putInt("year", id)
                }
            }
            transaction.replace(R.id.content_container, frag).commit()
        } else {
            if (holidayName?.isNotEmpty() == true) {
                val frag = HolidayIntroFragment().apply {
                    arguments = Bundle().apply {
                        putString("name", holidayName)
                    }
                }
                transaction.replace(R.id.content_container, frag).commit()
            } else {
                finish()
            }
        }
    }

}
