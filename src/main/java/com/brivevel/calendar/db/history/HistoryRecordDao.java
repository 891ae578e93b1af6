/*
 * Maps rows of history_records to HistoryRecord objects: day, type, heat, date, title and
 * introduce, in that column order. c and d bind the six fields to parameters 1 to 6. They skip
 * nulls, which stay NULL after clearBindings, except title, which is always bound. l reads the
 * fields back from columns 0 to 5, and Integer columns go through bindLong and getInt. m, f and p
 * return null, and no property is declared a primary key.
 */
package com.brivevel.calendar.db.history;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import qa.a_2;
import org.greenrobot.greendao.Property;

import model.HistoryRecord;

public final class HistoryRecordDao extends a_2<HistoryRecord> {

    public static final String TABLENAME = "history_records";

    public static class Properties {
        public static final Property Day = new Property(0, String.class, "day", false, "day");
        /**
         * Type and Heat are boxed Integer, so l can store null for a NULL cell and the writers can
         * skip them.
         */
        public static final Property Type = new Property(1, Integer.class, "type", false, "type");
        public static final Property Heat = new Property(2, Integer.class, "heat", false, "heat");
        public static final Property Date = new Property(3, String.class, "date", false, "date");
        public static final Property Title = new Property(4, String.class, "title", false, "title");
        public static final Property Introduce = new Property(5, String.class, "introduce", false, "introduce");
    }


    public HistoryRecordDao(DaoConfig config) {
        super(config);
    }

    @Override
    public void c(SQLiteStatement stmt, Object entity) {
        HistoryRecord historyRecord = (HistoryRecord) entity;

        stmt.clearBindings();

        String day = historyRecord.day;
        if (day != null) {
            stmt.bindString(1, day);
        }

        // type comes from getType() while the other fields are read directly, so whatever that
        // getter returns is what gets stored; l assigns instance.type directly.
        Integer type = historyRecord.getType();
        if (type != null) {
            // The Integer unboxes and widens to long; for example, type 3 is bound as 3L.
            stmt.bindLong(2, type);
        }

        Integer heat = historyRecord.heat;
        if (heat != null) {
            stmt.bindLong(3, heat);
        }

        String date = historyRecord.date;
        if (date != null) {
            stmt.bindString(4, date);
        }

        // title has no null check and is bound even when other fields are skipped; Android's
        // bindString throws IllegalArgumentException on null, so every record written here needs a
        // title.
        stmt.bindString(5, historyRecord.title);

        String introduce = historyRecord.introduce;
        if (introduce != null) {
            stmt.bindString(6, introduce);
        }

    }

    @Override
    public void d(DatabaseStatement stmt, Object entity) {
        HistoryRecord historyRecord = (HistoryRecord) entity;

        stmt.clearBindings();

        String day = historyRecord.day;

        if (day != null) {
            stmt.bindString(1, day);
        }

        Integer type = historyRecord.getType();
        if (type != null) {
            stmt.bindLong(2, type);
        }

        Integer heat = historyRecord.heat;
        if (heat != null) {
            stmt.bindLong(3, heat);
        }

        String date = historyRecord.date;
        if (date != null) {
            stmt.bindString(4, date);
        }

        stmt.bindString(5, historyRecord.title);

        String introduce = historyRecord.introduce;
        if (introduce != null) {
            stmt.bindString(6, introduce);
        }

    }

    @Override
    public Object l(Cursor cursor) {
        HistoryRecord instance = new HistoryRecord(0);
        String day = cursor.isNull(0) ? null : cursor.getString(0);
        instance.day = day;
        Integer type = cursor.isNull(1) ? null : cursor.getInt(1);
        instance.type = type;
        Integer heat = cursor.isNull(2) ? null : cursor.getInt(2);
        instance.heat = heat;
        String date = cursor.isNull(3) ? null : cursor.getString(3);
        instance.date = date;
        // title is read without an isNull check, in line with the writers, which treat it as
        // always present.
        String title = cursor.getString(4);
        instance.title = title;
        String introduce = cursor.isNull(5) ? null : cursor.getString(5);
        instance.introduce = introduce;
        return instance;
    }

    @Override
    public Object m(Cursor cursor) {
        return null;
    }

    @Override
    public Object f(Object entity) {
        return null;
    }

    @Override
    public Object p(long rowId, Object object) {
        return null;
    }
}
