/*
 * Adds the check-more TextView to the chapter holder; SolarTermAdapter binds it for expandable
 * term rows.
 */
package com.brivevel.calendar.holiday.view

import android.view.View
import android.widget.TextView

import com.brilavia.android.calendar.R

class ExpandableChapterViewHolder(itemView: View) : ChapterViewHolder(itemView) {
    val checkMoreView: TextView

    init {
        checkMoreView = itemView.findViewById(R.id.check_more)
    }
}
