/*
 * Persists JianChuExp objects in the JianChuExp table as two text columns, name and sDescribe,
 * with no primary key declared. c and d hold the same binding logic for two statement types: they
 * write name to parameter 1 and description to parameter 2, leaving a null field as NULL. l reads
 * the columns back by position into a fresh object. m, f and p return null for any input.
 */
package com.brivevel.calendar.db.almanacdetail;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import calendar.dao.JianChuExp;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import qa.a_2;
import org.greenrobot.greendao.Property;

public final class JianChuExpositionDao extends a_2<JianChuExp> {

    public static final String TABLENAME = "JianChuExp";

    public static class Properties {
        /**
         * Column order here must match the positional reads in l and the parameter indices in c
         * and d; moving a property breaks both.
         */
        public static final Property Name = new Property(0, String.class, "name", false, "name");
        public static final Property Description = new Property(1, String.class, "description", false, "sDescribe");
    }


    public JianChuExpositionDao(DaoConfig config) {
        super(config);
    }

    @Override
    public void c(SQLiteStatement stmt, Object entity) {
        JianChuExp jianChuExp = (JianChuExp) entity;

        stmt.clearBindings();

        String name = jianChuExp.name;
        if (name != null) {
            stmt.bindString(1, name);
        }

        String description = jianChuExp.description;
        if (description != null) {
            stmt.bindString(2, description);
        }

    }

    @Override
    public void d(DatabaseStatement stmt, Object entity) {
        JianChuExp jianChuExp = (JianChuExp) entity;

        stmt.clearBindings();

        String name = jianChuExp.name;

        if (name != null) {
            stmt.bindString(1, name);
        }

        String description = jianChuExp.description;
        if (description != null) {
            stmt.bindString(2, description);
        }

    }

    @Override
    public Object l(Cursor cursor) {
        // Fields are assigned after construction, each guarded by isNull so that a NULL cell stays
        // null.
        JianChuExp instance = new JianChuExp(0);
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
