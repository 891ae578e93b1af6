/*
 * Caches the two chooser TextViews by id; SolarTermAdapter sets their text and routes their
 * clicks, which it tells apart by these same view ids.
 */
package com.brivevel.calendar.holiday.view

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brilavia.android.calendar.R

class SolarTermChooserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val preSolarTermView: TextView
    val postSolarTermView: TextView

    init {
        preSolarTermView = itemView.findViewById(R.id.pre_solar_term)
        postSolarTermView = itemView.findViewById(R.id.post_solar_term)
    }
}
