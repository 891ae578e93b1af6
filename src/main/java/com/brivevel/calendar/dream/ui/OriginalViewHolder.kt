/*
 * Keeps an original-item row binding so an adapter can reach its views.
 */
package com.brivevel.calendar.dream.ui

import androidx.recyclerview.widget.RecyclerView

import com.brivevel.calendar.databinding.ItemOriginalBinding

class OriginalViewHolder(val binding: ItemOriginalBinding):RecyclerView.ViewHolder(binding.root)
