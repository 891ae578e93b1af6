/*
 * Maps HolidayItem objects to rows of the holiday_detail table. Properties lists thirteen columns
 * by ordinal. Both bindValues overloads copy the entity's fields into statement parameters 1 to
 * 13, each at its ordinal plus one. readEntity reads cursor columns 0 to 12 back in the same
 * order. No property is flagged as a primary key, so every key method returns null. Field and
 * column names differ in places: the date field lives in column date_key, while the datePeriod
 * field lives in the column called "date".
 */
package com.brivevel.calendar.db.almanac;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import dao.BaseDao;
import org.greenrobot.greendao.Property;

import entity.HolidayItem;

public final class HolidayDetailDao extends BaseDao {

	public static final String TABLENAME = "holiday_detail";

	public static class Properties {
		/**
		 * The Property arguments are ordinal, Java type, field name, primary-key flag and column
		 * name. The ordinal must equal the bind index minus one and the cursor index used in
		 * readEntity.
		 */
		public static final Property Date = new Property(0, Integer.class, "date", false, "date_key");
		public static final Property Name = new Property(1, String.class, "name", false, "holiday_name");
		public static final Property ShortName = new Property(2, String.class, "shortName", false, "short_name");
		public static final Property StartYear = new Property(3, Integer.class, "startYear", false, "start_year");
		public static final Property Type = new Property(4, Integer.class, "type", false, "holiday_type");
		public static final Property About = new Property(5, String.class, "about", false, "about");
		/**
		 * Column "date" holds datePeriod text, not the Date property, whose column is date_key, so
		 * raw SQL against these columns must use the column names.
		 */
		public static final Property DatePeriod = new Property(6, String.class, "datePeriod", false, "date");
		public static final Property Source = new Property(7, String.class, "source", false, "source");
		public static final Property Custom = new Property(8, String.class, "custom", false, "custom");
		public static final Property Legend = new Property(9, String.class, "legend", false, "legend");
		public static final Property Poetry = new Property(10, String.class, "poetry", false, "poetry");
		public static final Property Bless = new Property(11, String.class, "bless", false, "bless");
		public static final Property Other = new Property(12, String.class, "other", false, "other");
	}


	public HolidayDetailDao(DaoConfig config) {
		super(config);
	}

	@Override
	public final void bindValues(SQLiteStatement statement, Object entity) {
		HolidayItem detail = (HolidayItem)entity;
		// Clearing first means a null field leaves its parameter unbound, which SQLite treats as
		// NULL, instead of carrying a value over from the previous entity when the statement is
		// reused.
		statement.clearBindings();
		Integer date = detail.date;
		if(date != null) {
			statement.bindLong(1, date.intValue());
		}

		String name = detail.name;
		if(name != null) {
			statement.bindString(2, name);
		}

		String shortName = detail.shortName;
		if(shortName != null) {
			statement.bindString(3, shortName);
		}

		Integer startYear = detail.startYear;
		if(startYear != null) {
			statement.bindLong(4, startYear.intValue());
		}

		// This value is read through getType() rather than the field, while readEntity assigns the
		// type field directly.
		Integer type = detail.getType();
		if(type != null) {
			statement.bindLong(5, type.intValue());
		}

		String about = detail.about;
		if(about != null) {
			statement.bindString(6, about);
		}

		String datePeriod = detail.datePeriod;
		if(datePeriod != null) {
			statement.bindString(7, datePeriod);
		}

		String source = detail.source;
		if(source != null) {
			statement.bindString(8, source);
		}

		String custom = detail.custom;
		if(custom != null) {
			statement.bindString(9, custom);
		}

		String legend = detail.legend;
		if(legend != null) {
			statement.bindString(10, legend);
		}

		String poetry = detail.poetry;
		if(poetry != null) {
			statement.bindString(11, poetry);
		}

		String bless = detail.bless;
		if(bless != null) {
			statement.bindString(12, bless);
		}

		String other = detail.other;
		if(other != null) {
			statement.bindString(13, other);
		}
	}

	@Override
	public final void bindValues(DatabaseStatement statement, Object entity) {
		HolidayItem detail = (HolidayItem)entity;
		statement.clearBindings();
		Integer date = detail.date;
		if(date != null) {
			statement.bindLong(1, date.intValue());
		}

		String name = detail.name;
		if(name != null) {
			statement.bindString(2, name);
		}

		String shortName = detail.shortName;
		if(shortName != null) {
			statement.bindString(3, shortName);
		}

		Integer startYear = detail.startYear;
		if(startYear != null) {
			statement.bindLong(4, startYear.intValue());
		}

		Integer type = detail.getType();
		if(type != null) {
			statement.bindLong(5, type.intValue());
		}

		String about = detail.about;
		if(about != null) {
			statement.bindString(6, about);
		}

		String datePeriod = detail.datePeriod;
		if(datePeriod != null) {
			statement.bindString(7, datePeriod);
		}

		String source = detail.source;
		if(source != null) {
			statement.bindString(8, source);
		}

		String custom = detail.custom;
		if(custom != null) {
			statement.bindString(9, custom);
		}

		String legend = detail.legend;
		if(legend != null) {
			statement.bindString(10, legend);
		}

		String poetry = detail.poetry;
		if(poetry != null) {
			statement.bindString(11, poetry);
		}

		String bless = detail.bless;
		if(bless != null) {
			statement.bindString(12, bless);
		}

		String other = detail.other;
		if(other != null) {
			statement.bindString(13, other);
		}

	}

	// The table has no primary key column.
	@Override
	public final Object getKey(Object entity) {
		// Throws ClassCastException for an argument that is not a HolidayItem; for any HolidayItem
		// or null the result is null.
		HolidayItem item = (HolidayItem)entity;
		return null;
	}

	@Override
	public final Object readEntity(Cursor cursor) {
		// Every field set by the constructor argument is then overwritten from cursor columns 0 to
		// 12.
		HolidayItem detail = new HolidayItem(0);
		// The isNull check keeps a SQL NULL as a null Integer rather than reading it as a number.
		// For example, a row whose date_key is NULL yields date == null.
		detail.date = cursor.isNull(0)?null:Integer.valueOf(cursor.getInt(0));
		detail.name = cursor.isNull(1)?null:cursor.getString(1);
		detail.shortName = cursor.isNull(2)?null:cursor.getString(2);
		detail.startYear = cursor.isNull(3)?null:Integer.valueOf(cursor.getInt(3));
		// Written to the field directly, whereas the bind methods read the value through
		// getType().
		detail.type = cursor.isNull(4)?null:Integer.valueOf(cursor.getInt(4));
		detail.about = cursor.isNull(5)?null:cursor.getString(5);
		detail.datePeriod = cursor.isNull(6)?null:cursor.getString(6);
		detail.source = cursor.isNull(7)?null:cursor.getString(7);
		detail.custom = cursor.isNull(8)?null:cursor.getString(8);
		detail.legend = cursor.isNull(9)?null:cursor.getString(9);
		detail.poetry = cursor.isNull(10)?null:cursor.getString(10);
		detail.bless = cursor.isNull(11)?null:cursor.getString(11);
		detail.other = cursor.isNull(12)?null:cursor.getString(12);
		return detail;
	}

	@Override
	public final Object readKey(Cursor cursor) {
		// Returns null without reading the cursor, matching the keyless table.
		return null;
	}

	@Override
	public final Object updateKeyAfterInsert(long rowId, Object entity) {
		// The SQLite row id is ignored and nothing is written back to the entity.
		HolidayItem item = (HolidayItem)entity;
		return null;
	}
}
