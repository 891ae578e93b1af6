/*
 * Maps Note objects to rows of the "note" table using greenDAO statement, cursor and Property
 * types. Statement slots 1-4, cursor columns 0-3 and the Properties ordinals all follow one column
 * order, so a column that is added or moved must change in every one of them.
 */
package com.brivevel.calendar.db.notes;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import model.Note;

import org.greenrobot.greendao.Property;

public final class NoteDao extends qa.a_2<Note> {
    public static final String TABLENAME = "note";

    public NoteDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    @Override
    public final void c(SQLiteStatement statement, Object obj) {
        Note note = (Note) obj;
        // Clearing first matters because a null id skips slot 1; slot 1 then stays NULL instead of
        // keeping the previous note's id on a reused statement.
        statement.clearBindings();
        Long l = note.id;
        if (l != null) {
            statement.bindLong(1, l.longValue());
        }
        statement.bindLong(2, note.saveDate);
        statement.bindLong(3, note.remindDate);
        statement.bindString(4, note.content);
    }

    @Override
    public final void d(DatabaseStatement statement, Object obj) {
        Note note = (Note) obj;
        statement.clearBindings();
        Long l = note.id;
        if (l != null) {
            statement.bindLong(1, l.longValue());
        }
        statement.bindLong(2, note.saveDate);
        statement.bindLong(3, note.remindDate);
        statement.bindString(4, note.content);
    }

    @Override
    public final Object f(Object obj) {
        Note note = (Note) obj;
        if (note != null) {
            return note.id;
        }
        return null;
    }

    @Override
    public final Object l(Cursor cursor) {
        // A NULL column 0 gives a note with a null id; columns 1-3 are read as save date, remind
        // date and content.
        return new Note(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)), cursor.getLong(1), cursor.getLong(2), cursor.getString(3));
    }

    @Override
    public final Object m(Cursor cursor) {
        if (cursor.isNull(0)) {
            return null;
        }
        return Long.valueOf(cursor.getLong(0));
    }

    /**
     * Stores the key the database assigned into the note and returns the same value boxed.
     */
    @Override
    public final Object p(long key, Object obj) {
        ((Note) obj).id = Long.valueOf(key);
        return Long.valueOf(key);
    }

    public static class Properties {
        public static final Property Id;
        public static final Property SaveDate;
        public static final Property RemindDate;
        public static final Property Content;

        static {
            Class cls = Long.TYPE;
            // Arguments are ordinal, Java type, field name, primary-key flag and column name; only
            // Id is the key, mapped to "_id" and boxed so it can be null.
            Id = new Property(0, Long.class, "id", true, "_id");
            SaveDate = new Property(1, cls, "saveDate", false, "SAVE_DATE");
            RemindDate = new Property(2, cls, "remindDate", false, "REMIND_DATE");
            Content = new Property(3, String.class, "content", false, "CONTENT");
        }
    }
}
