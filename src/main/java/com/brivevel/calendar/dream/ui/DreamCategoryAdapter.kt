/*
 * Lists rows of three dreams each, inflated through data binding. Every row shares one
 * DreamCategoryDreamHandler. The last row gets extra bottom padding, and that padding is removed
 * when the holder is recycled into another position. Callers fill items directly and must notify
 * the adapter themselves.
 */
package com.brivevel.calendar.dream.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ads.DensityUtil
import app.dream.view.DreamCategoryDreamHandler
import com.brivevel.calendar.databinding.ItemTrippleDreamsBinding
import com.brilavia.android.calendar.R
import dream.TripleDreams
import java.util.LinkedList

class DreamCategoryAdapter(val callback: DreamCategoryDreamHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = LinkedList<Any>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TripleDreamsViewHolder -> {
                holder.binding.apply {
                    // items is typed Any, but every entry must be a TripleDreams. Any other type
                    // throws ClassCastException here.
                    dreamItems = (items.get(position) as TripleDreams).list
                    presenter = callback
                    executePendingBindings()
                }

                // The last row gets 15dp of bottom padding, added only if it has none yet. This
                // assumes the layout's own bottom padding is 0.
                if (position == items.size - 1 && holder.binding.root.paddingBottom == 0) {
                    holder.binding.root.setPadding(
                        holder.binding.root.paddingLeft,
                        holder.binding.root.paddingTop,
                        holder.binding.root.paddingRight,
                        DensityUtil.dpToPx(holder.binding.root.context, 15f)
                    )
                } else if (position != items.size - 1 && holder.binding.root.paddingBottom != 0) {
                    // A recycled holder that moves from the last position to an earlier one loses
                    // the padding added above.
                    holder.binding.root.setPadding(
                        holder.binding.root.paddingLeft,
                        holder.binding.root.paddingTop,
                        holder.binding.root.paddingRight,
                        0
                    )

                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_tripple_dreams, parent, false
        ) as ItemTrippleDreamsBinding
        return TripleDreamsViewHolder(binding)
    }
}
