/*
 * Shows Note objects in a RecyclerView. onCreateViewHolder inflates item_notes rows into
 * NoteViewHolder, and onBindViewHolder fills each row with the note's content and formatted remind
 * date and attaches a NoteClickListener.
 */
package com.brivevel.calendar.notes.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ads.CalendarUtils
import com.brilavia.android.calendar.R
import listener.NoteClickListener
import model.Note
import java.util.Date

class NotesAdapter(val callback: NotesFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This list is public and mutable. Callers add to it and must call notifyDataSetChanged
     * themselves, as NotesFragment does.
     */
    val items = ArrayList<Note>()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NoteViewHolder -> {
                val note = items[position]
                holder.digestView.text = note.content
                // note.remindDate is treated as epoch milliseconds.
                val neededDate = CalendarUtils.dateFormat.format(Date(note.remindDate))
                holder.remindDateView.text = neededDate
                // A new listener is set on each bind, so a recycled row reports the note now bound
                // at its position.
                holder.itemView.setOnClickListener(NoteClickListener(this, note))
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val startDetectionView = LayoutInflater.from(parent.context).inflate(R.layout.item_notes, parent, false)
        return NoteViewHolder(startDetectionView)
    }

}
