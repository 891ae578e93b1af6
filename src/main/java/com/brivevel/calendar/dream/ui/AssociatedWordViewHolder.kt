/*
 * Holds the inflated associated-word binding, so that AssociationsAdapter can fill it.
 */
package com.brivevel.calendar.dream.ui

import androidx.recyclerview.widget.RecyclerView
import com.brivevel.calendar.databinding.ItemAssociatedWordBinding

class AssociatedWordViewHolder(val binding: ItemAssociatedWordBinding) : RecyclerView.ViewHolder(binding.root)
