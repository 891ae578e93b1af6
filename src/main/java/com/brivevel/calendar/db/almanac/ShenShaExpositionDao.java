/*
 * Maps ShenShaRecord objects to rows of the zhishen_explain table. The table has an integer id as
 * its primary key, a name, and a description stored in the column sDescribe. Binding writes id,
 * name and description to parameters 1 to 3, and readEntity reads columns 0 to 2 in the same
 * order. The key methods use the id field, read from the entity or from column 0.
 */
package com.brivevel.calendar.db.almanac;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import dao.BaseDao;
import org.greenrobot.greendao.Property;

import entity.ShenShaRecord;

public final class ShenShaExpositionDao extends BaseDao {
	public static final String TABLENAME = "zhishen_explain";

	public static class Properties {
		public static final Property Id = new Property(0, Integer.class, "id", true, "id");
		public static final Property Name = new Property(1, String.class, "name", false, "name");
		/**
		 * The description field is stored in column sDescribe, so raw SQL must use that column
		 * name.
		 */
		public static final Property Description = new Property(2, String.class, "description", false, "sDescribe");
	}


	public ShenShaExpositionDao(DaoConfig config) {
		super(config);
	}

	@Override
	public final void bindValues(SQLiteStatement statement, Object entity) {
		ShenShaRecord record = (ShenShaRecord)entity;
		// Clearing first keeps a null field as NULL instead of the value bound for an earlier
		// record.
		statement.clearBindings();
		Integer id = record.id;
		if(id != null) {
			statement.bindLong(1, id.intValue());
		}

		String name = record.name;
		if(name != null) {
			statement.bindString(2, name);
		}

		String description = record.description;
		if(description != null) {
			statement.bindString(3, description);
		}

	}

	@Override
	public final void bindValues(DatabaseStatement statement, Object entity) {
		ShenShaRecord record = (ShenShaRecord)entity;
		// Keeps the same index order as the SQLiteStatement overload: 1 id, 2 name, 3 description.
		statement.clearBindings();
		Integer id = record.id;
		if(id != null) {
			statement.bindLong(1, id.intValue());
		}

		String name = record.name;
		if(name != null) {
			statement.bindString(2, name);
		}

		String description = record.description;
		if(description != null) {
			statement.bindString(3, description);
		}

	}

	@Override
	public final Object getKey(Object entity) {
		ShenShaRecord item = (ShenShaRecord)entity;
		// Returns null for a null entity, because casting null does not throw.
		return item != null?item.id:null;
	}

	@Override
	public final Object readEntity(Cursor cursor) {
		ShenShaRecord record = new ShenShaRecord(0);
		record.id = cursor.isNull(0)?null:Integer.valueOf(cursor.getInt(0));
		record.name = cursor.isNull(1)?null:cursor.getString(1);
		record.description = cursor.isNull(2)?null:cursor.getString(2);
		return record;
	}

	@Override
	public final Object readKey(Cursor cursor) {
		// Reads the same column 0 that readEntity stores in id.
		return cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
	}

	@Override
	public final Object updateKeyAfterInsert(long rowId, Object entity) {
		ShenShaRecord item = (ShenShaRecord)entity;
		return item.id;
	}
}
