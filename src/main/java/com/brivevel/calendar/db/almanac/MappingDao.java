/*
 * Maps MappingRecord objects to rows of the mapping table, which has three columns. The string
 * date is the primary key, and jx and ganZhi are integers. Binding writes date, jx and ganZhi to
 * parameters 1 to 3, and readEntity reads columns 0 to 2 back in the same order. getKey, readKey
 * and updateKeyAfterInsert all return the date string, so keys are Strings, not numbers.
 */
package com.brivevel.calendar.db.almanac;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import dao.BaseDao;
import org.greenrobot.greendao.Property;

import entity.MappingRecord;

public final class MappingDao extends BaseDao {
	public static final String TABLENAME = "mapping";

	public static class Properties {
		/**
		 * The key is text, so a lookup must pass the exact stored date string. A numeric value
		 * would not match it.
		 */
		public static final Property Date = new Property(0, String.class, "date", true, "date");
		public static final Property Jx = new Property(1, Integer.class, "jx", false, "jx");
		public static final Property GanZhi = new Property(2, Integer.class, "ganZhi", false, "ganzhi");
	}
	public MappingDao(DaoConfig config) {
		super(config);
	}

	@Override
	public final void bindValues(SQLiteStatement statement, Object entity) {
		MappingRecord record = (MappingRecord)entity;
		// After clearing, any null field stays NULL in its parameter instead of keeping the
		// previous record's value.
		statement.clearBindings();
		String date = record.date;
		if(date != null) {
			statement.bindString(1, date);
		}

		Integer jx = record.jx;
		if(jx != null) {
			statement.bindLong(2, jx.intValue());
		}

		Integer ganZhi = record.ganZhi;
		if(ganZhi != null) {
			statement.bindLong(3, ganZhi.intValue());
		}

	}

	@Override
	public final void bindValues(DatabaseStatement statement, Object entity) {
		MappingRecord record = (MappingRecord)entity;
		// Keeps the same index order as the SQLiteStatement overload: 1 date, 2 jx, 3 ganZhi.
		statement.clearBindings();
		String date = record.date;
		if(date != null) {
			statement.bindString(1, date);
		}

		Integer jx = record.jx;
		if(jx != null) {
			statement.bindLong(2, jx.intValue());
		}

		Integer ganZhi = record.ganZhi;
		if(ganZhi != null) {
			statement.bindLong(3, ganZhi.intValue());
		}

	}

	@Override
	public final Object getKey(Object entity) {
		MappingRecord item = (MappingRecord)entity;
		// Null-safe, returning null for a null entity.
		return item != null?item.date:null;
	}

	@Override
	public final Object readEntity(Cursor cursor) {
		MappingRecord record = new MappingRecord(0);
		record.date = cursor.isNull(0)?null:cursor.getString(0);
		record.jx = cursor.isNull(1)?null:Integer.valueOf(cursor.getInt(1));
		record.ganZhi = cursor.isNull(2)?null:Integer.valueOf(cursor.getInt(2));
		return record;
	}

	@Override
	public final Object readKey(Cursor cursor) {
		// Reads the same column 0 that readEntity stores in date.
		return cursor.isNull(0)?null:cursor.getString(0);
	}

	@Override
	public final Object updateKeyAfterInsert(long rowId, Object entity) {
		MappingRecord item = (MappingRecord)entity;
		return item.date;
	}
}
