/*
 * Maps HourRecord objects to rows of the shi_chen_yi_ji table. Properties defines five columns,
 * with id as the primary key. The bind methods write id, ganZhi, hour, yi and ji to parameters 1
 * to 5, and readEntity reads columns 0 to 4 in that order. The three key methods all work off the
 * id field: getKey reads it from the entity, readKey from column 0, and updateKeyAfterInsert
 * returns the entity's existing id.
 */
package com.brivevel.calendar.db.almanac;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import dao.BaseDao;
import org.greenrobot.greendao.Property;

import entity.HourRecord;

public final class HourYiJiDao extends BaseDao {

	public static final String TABLENAME = "shi_chen_yi_ji";

	public static class Properties {
		/**
		 * This is the only property with the primary-key flag set. It must stay at ordinal 0
		 * because readKey reads column 0.
		 */
		public static final Property Id = new Property(0, Integer.class, "id", true, "id");
		public static final Property GanZhi = new Property(1, String.class, "ganZhi", false, "day_gan_zhi");
		public static final Property Hour = new Property(2, String.class, "hour", false, "shi_chen");
		public static final Property Yi = new Property(3, String.class, "yi", false, "shi_yi");
		public static final Property Ji = new Property(4, String.class, "ji", false, "shi_ji");
	}


	public HourYiJiDao(DaoConfig config) {
		super(config);
	}

	@Override
	public final void bindValues(SQLiteStatement statement, Object entity) {
		HourRecord detail = (HourRecord)entity;
		// After clearing, a null id leaves parameter 1 as NULL rather than the previous row's id.
		statement.clearBindings();
		Integer id = detail.id;
		if(id != null) {
			statement.bindLong(1, id.intValue());
		}

		String ganZhi = detail.ganZhi;
		if(ganZhi != null) {
			statement.bindString(2, ganZhi);
		}

		String hour = detail.hour;
		if(hour != null) {
			statement.bindString(3, hour);
		}

		String yi = detail.yi;
		if(yi != null) {
			statement.bindString(4, yi);
		}

		String ji = detail.ji;
		if(ji != null) {
			statement.bindString(5, ji);
		}
	}

	@Override
	public final void bindValues(DatabaseStatement statement, Object entity) {
		HourRecord detail = (HourRecord)entity;
		// Same index order as the SQLiteStatement overload: 1 id, 2 ganZhi, 3 hour, 4 yi, 5 ji.
		statement.clearBindings();
		Integer id = detail.id;
		if(id != null) {
			statement.bindLong(1, id.intValue());
		}

		String ganZhi = detail.ganZhi;
		if(ganZhi != null) {
			statement.bindString(2, ganZhi);
		}

		String hour = detail.hour;
		if(hour != null) {
			statement.bindString(3, hour);
		}

		String yi = detail.yi;
		if(yi != null) {
			statement.bindString(4, yi);
		}

		String ji = detail.ji;
		if(ji != null) {
			statement.bindString(5, ji);
		}

	}

	@Override
	public final Object getKey(Object entity) {
		HourRecord item = (HourRecord)entity;
		// A null entity yields a null key instead of an exception, because casting null succeeds.
		return item != null?item.id:null;
	}

	@Override
	public final Object readEntity(Cursor cursor) {
		HourRecord record = new HourRecord(0);
		// Column 0 is read for both the entity's id and, in readKey, the key itself, so both agree
		// for the same row.
		record.id = cursor.isNull(0)?null:Integer.valueOf(cursor.getInt(0));
		record.ganZhi = cursor.isNull(1)?null:cursor.getString(1);
		record.hour = cursor.isNull(2)?null:cursor.getString(2);
		record.yi = cursor.isNull(3)?null:cursor.getString(3);
		record.ji = cursor.isNull(4)?null:cursor.getString(4);
		return record;
	}

	@Override
	public final Object readKey(Cursor cursor) {
		return cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
	}

	@Override
	public final Object updateKeyAfterInsert(long rowId, Object entity) {
		HourRecord item = (HourRecord)entity;
		return item.id;
	}
}
