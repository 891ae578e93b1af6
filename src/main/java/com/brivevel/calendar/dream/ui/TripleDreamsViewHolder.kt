/*
 * Keeps a triple-dreams row binding so an adapter can reach that row's views.
 */
package com.brivevel.calendar.dream.ui

import androidx.recyclerview.widget.RecyclerView

import com.brivevel.calendar.databinding.ItemTrippleDreamsBinding

class TripleDreamsViewHolder(val binding: ItemTrippleDreamsBinding):RecyclerView.ViewHolder(binding.root)
