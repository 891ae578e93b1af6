/*
 * Holds the digest and remind-date TextViews of one inflated notes row, so NotesAdapter binds them
 * without repeated lookups.
 */
package com.brivevel.calendar.notes.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilavia.android.calendar.R

class NoteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val digestView: TextView = itemView.findViewById(R.id.digest)
    val remindDateView: TextView = itemView.findViewById(R.id.remind_date)
}
