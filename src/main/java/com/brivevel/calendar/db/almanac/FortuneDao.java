/*
 * Maps rows of the fortune table to Fortune objects and back. No property has the primary-key
 * flag, and m, f and p always return null, so a Fortune has no key. l reads four columns by
 * position, two Integers then two Strings, and d and c bind the same fields at parameters 1 to 4.
 */
package com.brivevel.calendar.db.almanac;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import entity.Fortune;

import org.greenrobot.greendao.Property;

/**
 * DAO for table "fortune".
 */
public final class FortuneDao extends qa.a_2<Fortune> {

    /**
     * l reads by position, so a query must return jx, ganzhi, taboo and suit in that order.
     */
    public static final String TABLENAME = "fortune";

    /**
     * Properties of entity Fortune.
    */
    public static class Properties {
        public final static Property Jx = new Property(0, Integer.class, "jx", false, "jx");
        /**
         * The field ganZhi maps to the all-lowercase column "ganzhi"; raw SQL must use the column
         * name.
         */
        public final static Property GanZhi = new Property(1, Integer.class, "ganZhi", false, "ganzhi");
        public final static Property Taboo = new Property(2, String.class, "taboo", false, "taboo");
        public final static Property Suit = new Property(3, String.class, "suit", false, "suit");
    }

    public FortuneDao(DaoConfig config) {
        super(config);
    }

    /**
     * The table has no primary key.
     */
    @Override
    public final Object m(Cursor cursor) {
        // Always null, because no column is flagged as key.
        return null;
    }

    /**
     * Reads an entity from the cursor.
     */
    @Override
    public final Object l(Cursor cursor) {
        Integer jx = cursor.isNull(0) ? null : cursor.getInt(0);
        // isNull is checked before getInt so a NULL ganzhi stays null instead of becoming a
        // number.
        Integer ganZhi = cursor.isNull(1) ? null : cursor.getInt(1);
        String taboo = cursor.isNull(2) ? null : cursor.getString(2);
        String suit = cursor.isNull(3) ? null : cursor.getString(3);
        // The argument 0 is passed as is, and then the four mapped fields are set from the cursor.
        Fortune entity = new Fortune(0);
        entity.jx = jx;
        entity.ganZhi = ganZhi;
        entity.taboo = taboo;
        entity.suit = suit;
        return entity;
    }

    /**
     * Binds the entity's columns to the statement.
     */
    @Override
    public final void d(DatabaseStatement stmt, Object entity) {
        // Clearing first makes a null field bind as NULL instead of keeping a previous entity's
        // value.
        stmt.clearBindings();
 
        Fortune fortune = (Fortune) entity;

        Integer jx = fortune.jx;
        if (jx != null) {
            // The Integer is unboxed and widened to long for bindLong.
            stmt.bindLong(1, jx);
        }

        Integer ganZhi = fortune.ganZhi;
        if (ganZhi != null) {
            stmt.bindLong(2, ganZhi);
        }

        String taboo = fortune.taboo;
        if (taboo != null) {
            stmt.bindString(3, taboo);
        }

        String suit = fortune.suit;
        if (suit != null) {
            stmt.bindString(4, suit);
        }
    }

    /**
     * Binds the entity's columns to the statement.
     */
    @Override
    public final void c(SQLiteStatement stmt, Object entity) {
        // Same four bindings as d, on an Android SQLiteStatement; column changes have to be made
        // in both methods.
        stmt.clearBindings();
 
        Fortune fortune = (Fortune) entity;

        Integer jx = fortune.jx;
        if (jx != null) {
            stmt.bindLong(1, jx);
        }

        Integer ganZhi = fortune.ganZhi;
        if (ganZhi != null) {
            stmt.bindLong(2, ganZhi);
        }

        String taboo = fortune.taboo;
        if (taboo != null) {
            stmt.bindString(3, taboo);
        }

        String suit = fortune.suit;
        if (suit != null) {
            stmt.bindString(4, suit);
        }
    }

    /**
     * The table has no primary key.
     */
    @Override
    public final Object f(Object entity) {
        // Returns null for any entity, even a non-null one, since there is no key field.
        return null;
    }

    /**
     * The table has no primary key.
     */
    @Override
    public final Object p(long rowId, Object entity) {
        // rowId is not read, and the result is null.
        return null;
    }
    
}
