/*
 * Reads and writes XiongShenExp rows as DemonExp objects, each holding a name and a description
 * stored in the column sDescribe. c works on an Android SQLiteStatement and d on a greenDAO
 * DatabaseStatement, but both bind the same two fields to the same 1-based parameters, while l
 * reads them back from 0-based cursor columns. m, f and p always return null.
 */
package com.brivevel.calendar.db.almanacdetail;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import calendar.dao.DemonExp;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import qa.a_2;
import org.greenrobot.greendao.Property;

public final class DemonExpositionDao extends a_2<DemonExp> {


    public static final String TABLENAME = "XiongShenExp";

    public static class Properties {
        public static final Property Name = new Property(0, String.class, "name", false, "name");
        /**
         * The property is named description but its column is sDescribe; ordinal 1 is cursor
         * column 1 and statement parameter 2.
         */
        public static final Property Description = new Property(1, String.class, "description", false, "sDescribe");
    }


    public DemonExpositionDao(DaoConfig config) {
        super(config);
    }

    @Override
    public void c(SQLiteStatement stmt, Object entity) {
        DemonExp demonExp = (DemonExp) entity;

        stmt.clearBindings();

        String name = demonExp.name;
        if (name != null) {
            stmt.bindString(1, name);
        }

        String description = demonExp.description;
        if (description != null) {
            stmt.bindString(2, description);
        }

    }

    @Override
    public void d(DatabaseStatement stmt, Object entity) {
        DemonExp demonExp = (DemonExp) entity;

        // Without this reset, a statement reused for a DemonExp with a null field would still
        // carry the last value bound in that slot.
        stmt.clearBindings();

        String name = demonExp.name;

        if (name != null) {
            stmt.bindString(1, name);
        }

        String description = demonExp.description;
        if (description != null) {
            stmt.bindString(2, description);
        }

    }

    @Override
    public Object l(Cursor cursor) {
        DemonExp instance = new DemonExp(0);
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
