package model

/**
 * A row of the "note" table in notes.db (NoteDao); remindDate is the day the note is for.
 */
class Note(
    @JvmField var id: Long?,
    @JvmField var saveDate: Long,
    @JvmField var remindDate: Long,
    @JvmField var content: String
) {
    constructor() : this(null, 0L, 0L, "")
}
