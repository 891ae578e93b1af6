package com.brivevel.calendar.ad.ylh

import android.view.View
import app.calendar.intro.model.ExpandableTermItem
import com.brivevel.calendar.holiday.view.ExpandableChapterViewHolder
import com.brivevel.calendar.holiday.view.SolarTermAdapter

/**
 * Runs after a solar-term section is laid out: text longer than three lines is cut to three and
 * "check more" shows.
 */
class ExpandPostTask(val kind: Int, val holder: ExpandableChapterViewHolder, val term: ExpandableTermItem, val adapter: SolarTermAdapter) : Runnable {
    override fun run() {
        val long = holder.introView.lineCount > 3
        holder.introView.maxLines = if (long) 3 else Int.MAX_VALUE
        holder.checkMoreView.visibility = if (long) View.VISIBLE else View.GONE
    }
}
