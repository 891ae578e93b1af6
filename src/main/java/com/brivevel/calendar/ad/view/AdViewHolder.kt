package com.brivevel.calendar.ad.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row that hosts a feed ad view.
 */
class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
