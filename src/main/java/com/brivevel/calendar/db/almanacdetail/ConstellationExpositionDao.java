/*
 * Maps rows of the StarExp table, with text columns name and sDescribe, to and from
 * ConstellationExp objects. Both binding methods copy the object's two fields into statement
 * parameters 1 and 2, and l rebuilds an object from cursor columns 0 and 1, so the Properties
 * ordinals must stay in that order. m, f and p return null whatever they receive.
 */
package com.brivevel.calendar.db.almanacdetail;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import calendar.dao.ConstellationExp;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import qa.a_2;
import org.greenrobot.greendao.Property;

public final class ConstellationExpositionDao extends a_2<ConstellationExp> {

    public static final String TABLENAME = "StarExp";

    public static class Properties {
        /**
         * Ordinal 0 means cursor column 0 and statement parameter 1; false marks the column as not
         * a primary key.
         */
        public static final Property Name = new Property(0, String.class, "name", false, "name");
        public static final Property Description = new Property(1, String.class, "description", false, "sDescribe");
    }


    public ConstellationExpositionDao(DaoConfig config) {
        super(config);
    }

    @Override
    public void c(SQLiteStatement stmt, Object entity) {
        ConstellationExp constellationExp = (ConstellationExp) entity;

        // Clearing first resets every parameter to NULL, so a null field skipped below is written
        // as NULL rather than as a value left over from the previous object.
        stmt.clearBindings();

        String name = constellationExp.name;
        if (name != null) {
            stmt.bindString(1, name);
        }

        String description = constellationExp.description;
        if (description != null) {
            stmt.bindString(2, description);
        }

    }

    @Override
    public void d(DatabaseStatement stmt, Object entity) {
        ConstellationExp constellationExp = (ConstellationExp) entity;

        stmt.clearBindings();

        String name = constellationExp.name;

        if (name != null) {
            stmt.bindString(1, name);
        }

        String description = constellationExp.description;
        if (description != null) {
            stmt.bindString(2, description);
        }

    }

    @Override
    public Object l(Cursor cursor) {
        ConstellationExp instance = new ConstellationExp(0);
        // A NULL cell becomes a null field rather than a string.
        String name = cursor.isNull(0) ? null : cursor.getString(0);
        instance.name = name;
        String description = cursor.isNull(1) ? null : cursor.getString(1);
        instance.description = description;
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
