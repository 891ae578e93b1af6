/*
 * Shows district names from the public districts list, one row per entry in list order. Every
 * row's width is set to a third of the parent's width. On bind, a row gets smaller text if its
 * name is long, plus a click listener built from this adapter and that row's item. Callers fill
 * districts and must notify the adapter themselves, as nothing here does.
 */
package com.brivevel.calendar.weather.district.view

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.brivevel.calendar.weather.bean.GdDistrict
import com.brivevel.calendar.weather.district.SelectDistrictFragment
import com.brilavia.android.calendar.R

import listener.DistrictClickListener

class DistrictsAdapter(val districtListener: SelectDistrictFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val districts = arrayListOf<GdDistrict>()
    /**
     * Cached row width in pixels. 0 means not yet computed; if the parent still has width 0 at
     * that point, the value stays 0 and is computed again on the next create.
     */
    var itemWidth = 0

    override fun getItemCount() = districts.size

    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DistrictViewHolder) {
            val item = districts[position]
            holder.districtNameView.text = item.name
            // Names over 9 characters drop from 16 to 14 dp: a 10-character name gets 14 dp, a
            // 9-character one 16 dp.
            val textSize = if (item.name.length > 9) {
                14f
            } else {
                16f
            }
            holder.districtNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
            // The listener is replaced on every bind, so a recycled row reports the item now bound
            // to it and not the one it showed before.
            holder.itemView.setOnClickListener(DistrictClickListener(this, item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            if (itemWidth == 0) {
                // Fixed once it is non-zero: a 1080 px parent gives 360 px, and later changes to
                // the parent's width are not picked up.
                itemWidth = parent.width / 3
            }
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.district_item, parent, false)
            view.layoutParams = view.layoutParams.apply {
                width = itemWidth
            }
            DistrictViewHolder(view)
        } else {
            object : RecyclerView.ViewHolder(FrameLayout(parent.context)) {}
        }
    }
}
