/*
 * Maps rows of the two-column explain table to AncientExplain objects and back. No property has
 * the primary-key flag, and m, f and p each return null, so there is no key for an entity. l reads
 * columns 0 and 1 by position, and d and c bind the same two fields at parameters 1 and 2.
 */
package com.brivevel.calendar.db.almanac;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import entity.AncientExplain;

import org.greenrobot.greendao.Property;

/**
 * DAO for table "explain".
 */
public final class AncientExpositionDao extends qa.a_2<AncientExplain> {

    /**
     * l reads by position, so a query must return ancient first and prose second.
     */
    public static final String TABLENAME = "explain";

    /**
     * Properties of entity AncientExplain.
    */
    public static class Properties {
        /**
         * Both properties pass false for the primary-key flag, which matches the null results of
         * m, f and p.
         */
        public final static Property Ancient = new Property(0, String.class, "ancient", false, "ancient");
        public final static Property Prose = new Property(1, String.class, "prose", false, "prose");
    }

    public AncientExpositionDao(DaoConfig config) {
        super(config);
    }

    /**
     * The table has no primary key.
     */
    @Override
    public final Object m(Cursor cursor) {
        // Always null, whatever the row holds, because no column acts as key.
        return null;
    }

    /**
     * Reads an entity from the cursor.
     */
    @Override
    public final Object l(Cursor cursor) {
        String ancient = cursor.isNull(0) ? null : cursor.getString(0);
        String prose = cursor.isNull(1) ? null : cursor.getString(1);
        // The argument 0 is passed as is, and then both mapped fields are set from the cursor.
        AncientExplain entity = new AncientExplain(0);
        entity.ancient = ancient;
        entity.prose = prose;
        return entity;
    }

    /**
     * Binds the entity's columns to the statement.
     */
    @Override
    public final void d(DatabaseStatement stmt, Object entity) {
        // Clearing first lets a null field stay unbound, and so NULL, instead of keeping an
        // earlier entity's value.
        stmt.clearBindings();
 
        AncientExplain explain = (AncientExplain) entity;

        String ancient = explain.ancient;
        if (ancient != null) {
            stmt.bindString(1, ancient);
        }

        String prose = explain.prose;
        if (prose != null) {
            stmt.bindString(2, prose);
        }
    }

    /**
     * Binds the entity's columns to the statement.
     */
    @Override
    public final void c(SQLiteStatement stmt, Object entity) {
        // Same two bindings as d, on an Android SQLiteStatement.
        stmt.clearBindings();
 
        AncientExplain explain = (AncientExplain) entity;

        String ancient = explain.ancient;
        if (ancient != null) {
            stmt.bindString(1, ancient);
        }

        String prose = explain.prose;
        if (prose != null) {
            stmt.bindString(2, prose);
        }
    }

    /**
     * The table has no primary key.
     */
    @Override
    public final Object f(Object entity) {
        // Returns null even for a non-null entity, since the entity has no key column.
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
