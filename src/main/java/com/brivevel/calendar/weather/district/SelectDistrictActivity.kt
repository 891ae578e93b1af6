/*
 * Hosts the district picker: on first creation it places a SelectDistrictFragment in the districts
 * container, and on back press it refuses to leave while the app-wide location is still null,
 * showing a centered custom toast instead.
 */
package com.brivevel.calendar.weather.district

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.common.AppConfig
import com.brivevel.calendar.base.BaseActivity
import com.brilavia.android.calendar.R

class SelectDistrictActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_district)
        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, so replacing again would add a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.districts_container, SelectDistrictFragment())
                .commit()
        }
    }

    // prevent leaving the page while no location is set
    override fun onBackPressed() {
        // The holder is read on every press, so once a location has been stored the normal back
        // handling runs.
        if (AppConfig.AppContextHolder.instance.location == null) {
            val context = AppConfig.AppContextHolder.instance.context
            val toast = Toast(context)
            val textEntryView = LayoutInflater.from(
                context
            ).inflate(R.layout.layout_toast_tips, null)
            toast.view = textEntryView
            (textEntryView.findViewById<View>(R.id.tv_tips) as TextView).setText(R.string.exist_tips)
            toast.duration = Toast.LENGTH_SHORT
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        } else {
            super.onBackPressed()
        }
    }
}
