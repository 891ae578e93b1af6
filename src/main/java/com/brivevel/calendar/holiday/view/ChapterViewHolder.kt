/*
 * Caches a chapter row's title and intro TextViews, found by id once at construction so adapters
 * bind them without repeated lookups.
 */
package com.brivevel.calendar.holiday.view

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brilavia.android.calendar.R

open class ChapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView
    val introView: TextView

    init {
        titleView = itemView.findViewById(R.id.tv_title)
        introView = itemView.findViewById(R.id.intro)
    }
}
