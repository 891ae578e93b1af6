/*
 * Moves JiShenExp table rows, a name and a description held in column sDescribe, in and out of
 * TriangelExp objects. Writing goes through c or d, which clear the statement and bind each
 * non-null field to its 1-based parameter. Reading goes through l, which maps cursor columns 0 and
 * 1 to the same fields. No property is declared a primary key, and m, f and p return null.
 */
package com.brivevel.calendar.db.almanacdetail;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import calendar.dao.TriangelExp;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import qa.a_2;
import org.greenrobot.greendao.Property;

public final class TriangelExpositionDao extends a_2<TriangelExp> {

    public static final String TABLENAME = "JiShenExp";

    public static class Properties {
        public static final Property Name = new Property(0, String.class, "name", false, "name");
        /**
         * Example: a row with name set and sDescribe NULL reaches l with column 1 null, and the
         * object gets a null description.
         */
        public static final Property Description = new Property(1, String.class, "description", false, "sDescribe");
    }


    public TriangelExpositionDao(DaoConfig config) {
        super(config);
    }

    @Override
    public void c(SQLiteStatement stmt, Object entity) {
        TriangelExp triangelExp = (TriangelExp) entity;

        stmt.clearBindings();

        String name = triangelExp.name;
        if (name != null) {
            stmt.bindString(1, name);
        }

        String description = triangelExp.description;
        if (description != null) {
            stmt.bindString(2, description);
        }

    }

    @Override
    public void d(DatabaseStatement stmt, Object entity) {
        TriangelExp triangelExp = (TriangelExp) entity;

        stmt.clearBindings();

        String name = triangelExp.name;

        // A null name leaves parameter 1 at the NULL set by clearBindings.
        if (name != null) {
            stmt.bindString(1, name);
        }

        String description = triangelExp.description;
        if (description != null) {
            stmt.bindString(2, description);
        }

    }

    @Override
    public Object l(Cursor cursor) {
        TriangelExp instance = new TriangelExp(0);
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
