/*
 * Lists location suggestions by name. It reuses DistrictViewHolder with the suggest_district_item
 * layout, so that layout must contain a view with the district_name id. Callers fill suggestions
 * and must notify the adapter themselves.
 */
package com.brivevel.calendar.weather.district.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brivevel.calendar.weather.district.SelectDistrictFragment
import com.brilavia.android.calendar.R

import location.LocationInfo

import listener.SuggestClickListener

class SuggestDistrictsAdapter(
    val districtListener: SelectDistrictFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val suggestions = arrayListOf<LocationInfo>()
    override fun getItemCount() = suggestions.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DistrictViewHolder) {
            val item = suggestions[position]
            holder.districtNameView.text = item.name
            // The listener is replaced on each bind, so a recycled row clicks through to the
            // LocationInfo it now shows.
            holder.itemView.setOnClickListener(SuggestClickListener(this, item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.suggest_district_item, parent, false)
        return DistrictViewHolder(view)
    }
}
