/*
 * Shows a list of Oneiromancy entries as styled text rows. getItemViewType passes each entry's own
 * type through, and onCreateViewHolder uses it to fix margins, colour and weight once per holder,
 * so onBindViewHolder only sets the text.
 */
package com.brivevel.calendar.dream.ui

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brivevel.calendar.databinding.ItemOriginalBinding
import com.brilavia.android.calendar.R
import dream.Oneiromancy
import java.util.LinkedList

class OneiromancyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public and mutable, so other code fills it; the adapter never notifies itself of changes.
     */
    val items = LinkedList<Any>()

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // Anything that is not an Oneiromancy gets view type -1, which is styled like every type
        // other than 0.
        return if (items[position] is Oneiromancy) {
            (items[position] as Oneiromancy).type
        } else {
            -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OriginalViewHolder) {
            val textView = holder.binding.textView
            textView.text = (items[position] as Oneiromancy).text
        }
    }

    /**
     * Holders are reused only within one view type, so style set here stays right for every later
     * bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val binding = ItemOriginalBinding.inflate(LayoutInflater.from(parent.context), parent)
        val rootLayout = binding.rootView
        (rootLayout.layoutParams as ViewGroup.MarginLayoutParams).let { margin ->
            ((16 * parent.context.resources.displayMetrics.density) + 0.5f).toInt().let {
                margin.marginStart = it
                margin.marginEnd = it
                // Only type 0 rows get the top gap, so they stand apart from the rows after them.
                if (type == 0) {
                    margin.topMargin = it
                } else {
                    margin.topMargin = 0
                }
            }
            // Reassigning the params makes the view apply the changed margins.
            rootLayout.layoutParams = margin
        }

        val textView = binding.textView
        if (type == 0) {
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.color_8B572A))
            textView.typeface = Typeface.DEFAULT_BOLD
        } else {
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.color_020202))
            textView.typeface = Typeface.DEFAULT
        }
        textView.textSize = 21f
        return OriginalViewHolder(binding)
    }
}
