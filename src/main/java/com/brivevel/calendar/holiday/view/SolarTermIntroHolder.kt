/*
 * Adds divider, date and almanac views to the chapter holder; SolarTermAdapter hides each empty
 * text, and the divider when both are.
 */
package com.brivevel.calendar.holiday.view

import android.view.View
import android.widget.TextView

import com.brilavia.android.calendar.R

class SolarTermIntroHolder(itemView: View) : ChapterViewHolder(itemView) {
    val dividerView: View = itemView.findViewById(R.id.divider)
    val dateView: TextView = itemView.findViewById(R.id.tv_date)
    val almanacView: TextView = itemView.findViewById(R.id.tv_almanac)
}
