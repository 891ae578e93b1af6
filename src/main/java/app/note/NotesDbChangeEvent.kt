/*
 * Pairs a note with an isAdd flag that tells whether the change added it.
 */
package app.note

import model.Note

data class NotesDbChangeEvent(val isAdd: Boolean, val note: Note)
