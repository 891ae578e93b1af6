/*
 * Maps rows of the pzbj_explain table to GanZhiExposition objects and back, keyed by an Integer
 * id. Properties fixes the three columns: l reads them at indexes 0 to 2, and d and c bind them at
 * parameters 1 to 3. m, f and p each return the id. The layout is the same as in
 * FiveElementsExpositionDao, with a different table and entity.
 */
package com.brivevel.calendar.db.almanac;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import entity.GanZhiExposition;

import org.greenrobot.greendao.Property;

/**
 * DAO for table "pzbj_explain".
 */
public final class GanZhiExpositionDao extends qa.a_2<GanZhiExposition> {

    public static final String TABLENAME = "pzbj_explain";

    /**
     * Properties of entity GanZhiExposition.
    */
    public static class Properties {
        /**
         * Id is the only property with the primary-key flag.
         */
        public final static Property Id = new Property(0, Integer.class, "id", true, "id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        /**
         * The field description is stored in the column "sDescribe"; SQL must use that name.
         */
        public final static Property Description = new Property(2, String.class, "description", false, "sDescribe");
    }

    public GanZhiExpositionDao(DaoConfig config) {
        super(config);
    }

    /**
     * Reads the primary key from the cursor.
     */
    @Override
    public final Object m(Cursor cursor) {
        // A NULL key column is returned as null rather than passed through getInt.
        return cursor.isNull(0) ? null : cursor.getInt(0);
    }

    /**
     * Reads an entity from the cursor.
     */
    @Override
    public final Object l(Cursor cursor) {
        Integer id = cursor.isNull(0) ? null : cursor.getInt(0);
        String name = cursor.isNull(1) ? null : cursor.getString(1);
        String description = cursor.isNull(2) ? null : cursor.getString(2);
        // The argument 0 is passed as is, and then id, name and description are set from the
        // cursor.
        GanZhiExposition entity = new GanZhiExposition(0);
        entity.id = id;
        entity.name = name;
        entity.description = description;
        return entity;
    }

    /**
     * Binds the entity's columns to the statement.
     */
    @Override
    public final void d(DatabaseStatement stmt, Object entity) {
        // Clearing first makes a null field bind as NULL instead of reusing a prior entity's
        // value.
        stmt.clearBindings();
 
        GanZhiExposition ganZhiExposition = (GanZhiExposition) entity;

        Integer id = ganZhiExposition.id;
        if (id != null) {
            // The id is unboxed and widened to long; a null id leaves parameter 1 NULL.
            stmt.bindLong(1, id);
        }

        String name = ganZhiExposition.name;
        if (name != null) {
            stmt.bindString(2, name);
        }

        String description = ganZhiExposition.description;
        if (description != null) {
            stmt.bindString(3, description);
        }
    }

    /**
     * Binds the entity's columns to the statement.
     */
    @Override
    public final void c(SQLiteStatement stmt, Object entity) {
        // Same bindings as d, on an Android SQLiteStatement; both methods must change together.
        stmt.clearBindings();
 
        GanZhiExposition ganZhiExposition = (GanZhiExposition) entity;

        Integer id = ganZhiExposition.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = ganZhiExposition.name;
        if (name != null) {
            stmt.bindString(2, name);
        }

        String description = ganZhiExposition.description;
        if (description != null) {
            stmt.bindString(3, description);
        }
    }

    /**
     * Returns the entity's primary key.
     */
    @Override
    public final Object f(Object entity) {
        if(entity != null) {
            // Returns the id as it stands; an unsaved entity without an id gives null.
            return ((GanZhiExposition) entity).id;
        } else {
            return null;
        }
    }

    /**
     * Returns the primary key after an insert.
     */
    @Override
    public final Object p(long rowId, Object entity) {
        // rowId is not read; the entity's own id is returned.
        return ((GanZhiExposition) entity).id;
    }

}
