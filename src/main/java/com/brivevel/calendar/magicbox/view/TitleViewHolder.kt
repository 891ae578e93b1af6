/*
 * Holds a title row whose item view is itself a TextView.
 */
package com.brivevel.calendar.magicbox.view

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * 文件描述：标题栏ViewHolder
 */
class TitleViewHolder(itemView: TextView) : RecyclerView.ViewHolder(itemView) {

    /**
     * Exposes itemView already typed as TextView, so binding code can set text without a cast.
     */
    val titleView: TextView = itemView
}
