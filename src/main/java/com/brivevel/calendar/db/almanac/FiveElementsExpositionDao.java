/*
 * Maps rows of the wuxing_explain table to FiveElementsExposition objects and back, keyed by an
 * Integer id. Properties fixes the three columns in order: l reads them at cursor indexes 0 to 2,
 * and d and c bind them at parameters 1 to 3 on the two statement types. m, f and p all give the
 * id. GanZhiExpositionDao uses the same field and column layout with a different table.
 */
package com.brivevel.calendar.db.almanac;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import entity.FiveElementsExposition;

import org.greenrobot.greendao.Property;

/**
 * DAO for table "wuxing_explain".
 */
public final class FiveElementsExpositionDao extends qa.a_2<FiveElementsExposition> {

    public static final String TABLENAME = "wuxing_explain";

    /**
     * Properties of entity FiveElementsExposition.
    */
    public static class Properties {
        /**
         * Id is the only property with the primary-key flag.
         */
        public final static Property Id = new Property(0, Integer.class, "id", true, "id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        /**
         * The field description maps to the SQL column "sDescribe", so queries and raw SQL must
         * use that column name, not the field name.
         */
        public final static Property Description = new Property(2, String.class, "description", false, "sDescribe");
    }

    public FiveElementsExpositionDao(DaoConfig config) {
        super(config);
    }

    /**
     * Reads the primary key from the cursor.
     */
    @Override
    public final Object m(Cursor cursor) {
        // isNull is checked first so a NULL id becomes a Java null instead of relying on what
        // getInt returns for NULL.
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
        // The argument 0 is passed as is, and then the three mapped fields are set from the
        // cursor.
        FiveElementsExposition entity = new FiveElementsExposition(0);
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
        // Clearing first makes any null field bind as NULL instead of keeping an earlier entity's
        // value.
        stmt.clearBindings();
 
        FiveElementsExposition fiveElementsExposition = (FiveElementsExposition) entity;

        Integer id = fiveElementsExposition.id;
        if (id != null) {
            // The Integer id is unboxed and widened to long; a null id leaves parameter 1 NULL.
            stmt.bindLong(1, id);
        }

        String name = fiveElementsExposition.name;
        if (name != null) {
            stmt.bindString(2, name);
        }

        String description = fiveElementsExposition.description;
        if (description != null) {
            stmt.bindString(3, description);
        }
    }

    /**
     * Binds the entity's columns to the statement.
     */
    @Override
    public final void c(SQLiteStatement stmt, Object entity) {
        // Same three bindings as d, on an Android SQLiteStatement; any column change has to be
        // made in both methods.
        stmt.clearBindings();
 
        FiveElementsExposition fiveElementsExposition = (FiveElementsExposition) entity;

        Integer id = fiveElementsExposition.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = fiveElementsExposition.name;
        if (name != null) {
            stmt.bindString(2, name);
        }

        String description = fiveElementsExposition.description;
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
            // Returns the id as it stands, so an entity with no id yet gives null.
            return ((FiveElementsExposition) entity).id;
        } else {
            return null;
        }
    }

    /**
     * Returns the primary key after an insert.
     */
    @Override
    public final Object p(long rowId, Object entity) {
        // rowId is not read; the id already on the entity is returned.
        return ((FiveElementsExposition) entity).id;
    }

}
