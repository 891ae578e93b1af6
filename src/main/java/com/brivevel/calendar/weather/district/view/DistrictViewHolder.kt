/*
 * Caches the district name view of one row when the holder is created, so the district and
 * suggestion adapters can bind text without searching the layout again.
 */
package com.brivevel.calendar.weather.district.view

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brilavia.android.calendar.R

class DistrictViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**区县名称*/
    val districtNameView: TextView = itemView.findViewById(R.id.district_name)
}
