/*
 * Holds four ViewGroup slots, found once in the row layout, for an adapter to fill; unlike
 * FiveElementsViewHolder, it has no bind method of its own.
 */
package com.brivevel.calendar.almanac.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brilavia.android.calendar.R

class FortunetellingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val firstItem: ViewGroup = itemView.findViewById(R.id.first_item)
    val secondItem: ViewGroup = itemView.findViewById(R.id.second_item)
    val thirdItem: ViewGroup = itemView.findViewById(R.id.third_item)
    val fourthItem: ViewGroup = itemView.findViewById(R.id.fourth_item)
}
