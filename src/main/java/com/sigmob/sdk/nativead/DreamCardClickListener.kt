package com.sigmob.sdk.nativead

import android.content.Intent
import android.view.View
import com.brivevel.calendar.dream.ui.OneiromancyActivity

/**
 * Click on the home dream card (kind 2, the only kind the app builds): opens the dream screen.
 */
class DreamCardClickListener(private val kind: Int, private val view: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.context.startActivity(Intent(view.context, OneiromancyActivity::class.java))
    }
}
