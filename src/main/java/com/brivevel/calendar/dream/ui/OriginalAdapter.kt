/*
 * Lists plain strings and alternates their style by position. Even rows are bold, start-aligned
 * and indented 16dp; odd rows are regular, centred and unindented. Because holders are recycled
 * between rows, every bind resets all these properties.
 */
package com.brivevel.calendar.dream.ui

import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brivevel.calendar.databinding.ItemOriginalBinding
import com.brilavia.android.calendar.R

class OriginalAdapter(
    val items: List<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OriginalViewHolder) {
            val textView = holder.binding.textView
            // Position 0 takes this branch and position 1 the other, so rows alternate.
            if (position % 2 == 0) {
                textView.typeface = Typeface.DEFAULT_BOLD
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.color_333333))
                textView.gravity = Gravity.START
                val paddingStart =
                    ((16 * holder.itemView.context.resources.displayMetrics.density) + 0.5f).toInt()
                textView.setPadding(paddingStart, textView.paddingTop, textView.paddingRight, textView.paddingBottom)
            } else {
                textView.typeface = Typeface.DEFAULT
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.color_3B3B3B))
                textView.gravity = Gravity.CENTER_HORIZONTAL
                // Clears the start padding a recycled even-row holder may still carry.
                textView.setPadding(0, textView.paddingTop, textView.paddingRight, textView.paddingBottom)
            }
            textView.text = items[position]
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemOriginalBinding.inflate(LayoutInflater.from(parent.context), parent)
        return OriginalViewHolder(binding)
    }
}
