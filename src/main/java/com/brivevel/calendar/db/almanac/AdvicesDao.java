/*
 * Maps rows of the advices table to Advice objects and back, with one column per entry in
 * Properties. A column's ordinal in Properties sets both the cursor index that l reads and the
 * statement parameter, one higher, that d and c bind, so the three must keep the same order. l
 * builds an entity from a cursor row. d and c write the same six fields into a greenDAO
 * DatabaseStatement and an Android SQLiteStatement. m, f and p each give the Integer autoCode, the
 * one column flagged as primary key.
 */
package com.brivevel.calendar.db.almanac;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import entity.Advice;

import org.greenrobot.greendao.Property;

/**
 * DAO for table "advices".
 */
public final class AdvicesDao extends qa.a_2<Advice> {

    /**
     * Rows are read by position, so a query feeding l must return its columns in the ordinals
     * listed in Properties.
     */
    public static final String TABLENAME = "advices";

    /**
     * Properties of entity Advice.
    */
    public static class Properties {
        /**
         * AutoCode is the only property with the primary-key flag (fourth argument true); the last
         * argument is the SQL column name.
         */
        public final static Property AutoCode = new Property(0, Integer.class, "autoCode", true, "AutoCode");
        public final static Property Code = new Property(1, Integer.class, "code", false, "Code");
        /**
         * Ordinal 2: l reads it from cursor column 2, and d and c bind it at parameter 3 because
         * statement parameters start at 1.
         */
        public final static Property DayGz = new Property(2, String.class, "dayGz", false, "dayGz");
        public final static Property Fetus = new Property(3, String.class, "fetus", false, "fetus");
        public final static Property Favonian = new Property(4, String.class, "favonian", false, "favonian");
        public final static Property Terrible = new Property(5, String.class, "terrible", false, "terrible");
    }

    /**
     * The DaoConfig is passed unchanged to qa.a_2; this class declares no instance fields of its
     * own.
     */
    public AdvicesDao(DaoConfig config) {
        super(config);
    }

    /**
     * Reads the primary key from the cursor.
     */
    @Override
    public final Object m(Cursor cursor) {
        // isNull is checked first so that a SQL NULL key comes back as a Java null, not whatever
        // getInt gives for NULL.
        return cursor.isNull(0) ? null : cursor.getInt(0);
    }

    /**
     * Reads an entity from the cursor.
     */
    @Override
    public final Object l(Cursor cursor) {
        Integer autoCode = cursor.isNull(0) ? null : cursor.getInt(0);
        Integer code = cursor.isNull(1) ? null : cursor.getInt(1);
        String dayGz = cursor.isNull(2) ? null : cursor.getString(2);
        String fetus = cursor.isNull(3) ? null : cursor.getString(3);
        String favonian = cursor.isNull(4) ? null : cursor.getString(4);
        String terrible = cursor.isNull(5) ? null : cursor.getString(5);
        // The argument 0 is passed as is, and the six mapped fields are then all set from the
        // values read above.
        Advice entity = new Advice(0);
        entity.autoCode = autoCode;
        entity.code = code;
        entity.dayGz = dayGz;
        entity.fetus = fetus;
        entity.favonian = favonian;
        entity.terrible = terrible;
        return entity;
    }

    /**
     * Binds the entity's columns to the statement.
     */
    @Override
    public final void d(DatabaseStatement stmt, Object entity) {
        // Clearing first leaves the parameter of any null field unbound, which SQLite treats as
        // NULL; otherwise a value bound for an earlier entity would stay in place.
        stmt.clearBindings();
 
        Advice advice = (Advice) entity;

        Integer autoCode = advice.autoCode;
        if (autoCode != null) {
            // The Integer is unboxed and widened to long for bindLong; a null autoCode leaves
            // parameter 1 NULL.
            stmt.bindLong(1, autoCode);
        }

        Integer code = advice.code;
        if (code != null) {
            stmt.bindLong(2, code);
        }

        String dayGz = advice.dayGz;
        if (dayGz != null) {
            stmt.bindString(3, dayGz);
        }

        String fetus = advice.fetus;
        if (fetus != null) {
            stmt.bindString(4, fetus);
        }

        String favonian = advice.favonian;
        if (favonian != null) {
            stmt.bindString(5, favonian);
        }

        String terrible = advice.terrible;
        if (terrible != null) {
            stmt.bindString(6, terrible);
        }
    }

    /**
     * Binds the entity's columns to the statement.
     */
    @Override
    public final void c(SQLiteStatement stmt, Object entity) {
        // Binds the same indexes as d, but on an Android SQLiteStatement; any change to the column
        // list has to be made in both methods.
        stmt.clearBindings();
 
        Advice advice = (Advice) entity;

        Integer autoCode = advice.autoCode;
        if (autoCode != null) {
            stmt.bindLong(1, autoCode);
        }

        Integer code = advice.code;
        if (code != null) {
            stmt.bindLong(2, code);
        }

        String dayGz = advice.dayGz;
        if (dayGz != null) {
            stmt.bindString(3, dayGz);
        }

        String fetus = advice.fetus;
        if (fetus != null) {
            stmt.bindString(4, fetus);
        }

        String favonian = advice.favonian;
        if (favonian != null) {
            stmt.bindString(5, favonian);
        }

        String terrible = advice.terrible;
        if (terrible != null) {
            stmt.bindString(6, terrible);
        }
    }

    /**
     * Returns the entity's primary key.
     */
    @Override
    public final Object f(Object entity) {
        if(entity != null) {
            // Returns the autoCode field as is, so an entity with no key yet yields null.
            return ((Advice) entity).autoCode;
        } else {
            return null;
        }
    }

    /**
     * Returns the primary key after an insert.
     */
    @Override
    public final Object p(long rowId, Object entity) {
        // rowId is not read; the result is the autoCode the entity already holds.
        return ((Advice) entity).autoCode;
    }

}
