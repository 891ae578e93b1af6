/*
 * Joins a RecyclerView view holder with ItemPickedListener, so the adapter pushes bound data
 * through onItemPicked.
 */
package com.brivevel.calendar.almanac.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.almanac.listeners.ItemPickedListener

abstract class BaseViewHolder<T>(itemView: View): RecyclerView.ViewHolder(itemView),
    ItemPickedListener<T>
