/*
 * Hosts the almanac screen: it sets a container layout and, only on a fresh start, places an
 * AlmanacFragment in it, keeping the restored fragment after recreation.
 */
package com.brivevel.calendar.almanac

import android.os.Bundle
import com.brivevel.calendar.base.BaseActivity
import com.brilavia.android.calendar.R

class AlmanacAccessActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setContentView(R.layout.activity_almanac_access)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.almanac_container, AlmanacFragment())
                    .commit()
        }
    }

}
