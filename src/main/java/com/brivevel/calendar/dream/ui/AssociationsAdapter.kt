/*
 * Shows a list of Dream entries with one data-bound row each. Every row gets the same
 * CategoryCallback as its presenter. Callers edit items directly, and the changes appear only
 * after they call the adapter's notify methods.
 */
package com.brivevel.calendar.dream.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.dream.view.CategoryCallback
import com.brivevel.calendar.databinding.ItemAssociatedWordBinding
import com.brilavia.android.calendar.R
import dreamdb.Dream
import java.util.LinkedList

class AssociationsAdapter(val callback: CategoryCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: LinkedList<Dream> = LinkedList<Dream>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is AssociatedWordViewHolder -> {
                holder.binding.apply {
                    wordItem = items.get(position)
                    presenter = callback
                    // Applies the new bindings now, so the row has its content before it is
                    // measured.
                    executePendingBindings()
                    // Only the last row hides its divider. For example, with 3 items, position 2
                    // is GONE. Both branches set the visibility, so a recycled row never keeps an
                    // old value.
                    divider.visibility = if (position == items.size - 1) View.GONE else View.VISIBLE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_associated_word,
                parent,
                false
            ) as ItemAssociatedWordBinding
        return AssociatedWordViewHolder(binding)
    }
}
