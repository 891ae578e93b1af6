/*
 * Wraps an ItemDreamlandBinding as a RecyclerView holder and exposes the binding for an adapter to
 * fill.
 */
package com.brivevel.calendar.dream.ui

import androidx.recyclerview.widget.RecyclerView
import com.brivevel.calendar.databinding.ItemDreamlandBinding

class DreamCategoryViewHolder(val binding: ItemDreamlandBinding) : RecyclerView.ViewHolder(binding.root) {

}
