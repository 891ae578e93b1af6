/*
 * Feeds a RecyclerView with a mixed list: DreamCategory entries become single category rows, and
 * every other entry is cast to TripleDreams and bound as a row showing its list. The fragment
 * passed in is set as presenter on every binding, so row layouts route clicks to it. The adapter
 * only reads items, so whoever changes the list must also call a notify method for rows to update.
 */
package com.brivevel.calendar.dream.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ads.DensityUtil
import com.brivevel.calendar.databinding.ItemDreamlandBinding
import com.brivevel.calendar.databinding.ItemTrippleDreamsBinding
import dream.DreamCategory
import dream.TripleDreams
import java.util.LinkedList

class DreamlandAdapter(callback: DreamlandFragment)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val fragment = callback

    /**
     * Each entry must be a DreamCategory or a TripleDreams, because any other object gets view
     * type 2 and then fails the TripleDreams cast in onBindViewHolder.
     */
    val items = LinkedList<Any>()

    override fun getItemCount() = items.size

    /**
     * Type 1 is the category row and 2 the triple row; onCreateViewHolder tests the same numbers.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position] is DreamCategory) 1 else 2

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val items = items
        val presenter = fragment

        if (holder is DreamCategoryViewHolder) {
            val binding = holder.binding
            binding.dreamItem = items[position] as DreamCategory
            binding.presenter = presenter
            binding.executePendingBindings()
        } else if (holder is TripleDreamsViewHolder) {
            val binding = holder.binding
            binding.dreamItems = (items[position] as TripleDreams).list
            binding.presenter = presenter
            binding.executePendingBindings()

            // Only the last row gets bottom padding
            val view = holder.binding.root
            // Padding is set in both directions because holders are recycled. With 5 items,
            // position 4 gets 15dp; if that view is later rebound at position 2, the else branch
            // sets it back to 0. The paddingBottom checks skip redundant setPadding calls.
            if (position == items.size - 1 && view.paddingBottom == 0) {
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, DensityUtil.dpToPx(
                    view.context, 15f
                ))
            } else if (position != items.size - 1 && view.paddingBottom != 0) {
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, 0)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 1) {
            DreamCategoryViewHolder(
                ItemDreamlandBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        } else {
            TripleDreamsViewHolder(
                ItemTrippleDreamsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

}
