package app.notes.observer

import model.Note

/**
 * Orders notes by remind date, earliest first (the order NoteEventHandler keeps).
 */
class NoteComparator(val kind: Int) : Comparator<Note> {
    override fun compare(a: Note, b: Note): Int = a.remindDate.compareTo(b.remindDate)
}
