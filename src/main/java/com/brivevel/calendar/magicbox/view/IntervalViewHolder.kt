/*
 * An empty holder for spacer rows; the adapter sets its height when binding.
 */
package com.brivevel.calendar.magicbox.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class IntervalViewHolder(view: View) : RecyclerView.ViewHolder(view)
