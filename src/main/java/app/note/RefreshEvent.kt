package app.note

/**
 * Posted when the note editor is done; NotesActivity then leaves the editor.
 */
class RefreshEvent
