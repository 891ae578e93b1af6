/*
 * Converts TaiShenExp rows to FetalGodExp objects and back, and here the name column is declared
 * the primary key. The binding methods fill parameters 1 and 2 from name and description, and l
 * rebuilds an object from columns 0 and 1. m, f and p each produce the name string: m from cursor
 * column 0, f from an object, and p from an object while ignoring rowId.
 */
package com.brivevel.calendar.db.almanacdetail;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import calendar.dao.FetalGodExp;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import qa.a_2;
import org.greenrobot.greendao.Property;

public final class FetalGodExpositionDao extends a_2<FetalGodExp> {

    public static final String TABLENAME = "TaiShenExp";

    public static class Properties {
        /**
         * true makes name the primary key, matching m, f and p below, which all return the name.
         */
        public static final Property Name = new Property(0, String.class, "name", true, "name");
        public static final Property Description = new Property(1, String.class, "description", false, "sDescribe");
    }


    public FetalGodExpositionDao(DaoConfig config) {
        super(config);
    }

    @Override
    public void c(SQLiteStatement stmt, Object entity) {
        FetalGodExp fetalGodExp = (FetalGodExp) entity;

        stmt.clearBindings();

        String name = fetalGodExp.name;
        if (name != null) {
            stmt.bindString(1, name);
        }

        String description = fetalGodExp.description;
        if (description != null) {
            stmt.bindString(2, description);
        }

    }

    @Override
    public void d(DatabaseStatement stmt, Object entity) {
        FetalGodExp fetalGodExp = (FetalGodExp) entity;

        stmt.clearBindings();

        String name = fetalGodExp.name;

        if (name != null) {
            stmt.bindString(1, name);
        }

        String description = fetalGodExp.description;
        if (description != null) {
            stmt.bindString(2, description);
        }

    }

    @Override
    public Object l(Cursor cursor) {
        FetalGodExp instance = new FetalGodExp(0);
        String name = cursor.isNull(0) ? null : cursor.getString(0);
        instance.name = name;
        String description = cursor.isNull(1) ? null : cursor.getString(1);
        instance.description = description;
        return instance;
    }

    @Override
    public Object m(Cursor cursor) {
        return cursor.isNull(0) ? null : cursor.getString(0);
    }

    @Override
    public Object f(Object entity) {
        // A null entity yields null instead of a NullPointerException.
        if (entity != null) {
            FetalGodExp fetalGodExp = (FetalGodExp) entity;

            String name = fetalGodExp.name;
            return name;

        } else {
            return null;
        }
    }

    @Override
    public Object p(long rowId, Object object) {
        // rowId plays no part; the result is the object's name, and unlike f, a null object throws
        // NullPointerException on the field read.
        FetalGodExp fetalGodExp = (FetalGodExp) object;

        String name = fetalGodExp.name;

        return name;

    }
}
