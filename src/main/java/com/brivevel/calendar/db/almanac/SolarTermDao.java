/*
 * Maps SolarTermRecord objects to rows of the solar_term table, which has thirteen text columns
 * keyed by name. Both bind overloads write name and twelve optional fields to parameters 1 to 13,
 * and readEntity reads columns 0 to 12 in the same order. Unlike every other column, name is bound
 * and read with no null check, so it is treated as required. getKey, readKey and
 * updateKeyAfterInsert all return the name string.
 */
package com.brivevel.calendar.db.almanac;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import dao.BaseDao;
import org.greenrobot.greendao.Property;

import entity.SolarTermRecord;

public final class SolarTermDao extends BaseDao {

	public static final String TABLENAME = "solar_term";

	public static class Properties {
		/**
		 * This is the only property with the primary-key flag set. It must stay at ordinal 0,
		 * since binding uses index 1 and readKey reads column 0 for it.
		 */
		public static final Property Name = new Property(0, String.class, "name", true, "name");
		public static final Property EnglishName = new Property(1, String.class, "englishName", false, "english_name");
		public static final Property Intro = new Property(2, String.class, "intro", false, "intro");
		/**
		 * time is stored as text, not as a number or timestamp.
		 */
		public static final Property Time = new Property(3, String.class, "time", false, "time");
		public static final Property Source = new Property(4, String.class, "source", false, "source");
		public static final Property Weather = new Property(5, String.class, "weather", false, "weather");
		public static final Property Custom = new Property(6, String.class, "custom", false, "custom");
		public static final Property Health = new Property(7, String.class, "health", false, "health");
		public static final Property Farm = new Property(8, String.class, "farm", false, "farm");
		public static final Property Taboo = new Property(9, String.class, "taboo", false, "taboo");
		public static final Property Proverb = new Property(10, String.class, "proverb", false, "proverb");
		public static final Property Poetry = new Property(11, String.class, "poetry", false, "poetry");
		public static final Property Blessing = new Property(12, String.class, "blessing", false, "blessing");
	}

	public SolarTermDao(DaoConfig config) {
		super(config);
	}

	@Override
	public final void bindValues(SQLiteStatement statement, Object entity) {
		SolarTermRecord item = (SolarTermRecord)entity;
		// Clearing first makes every skipped optional field NULL, while name is always bound just
		// after.
		statement.clearBindings();
		// There is no null check here, so callers must set name before an insert or update.
		// SQLiteStatement.bindString rejects a null value with IllegalArgumentException.
		statement.bindString(1, item.name);
		// From here on each field is bound only when present. For example, a record with only name
		// and intro set writes parameters 1 and 3, and the rest stay NULL.
		String englishName = item.englishName;
		if(englishName != null) {
			statement.bindString(2, englishName);
		}

		String intro = item.intro;
		if(intro != null) {
			statement.bindString(3, intro);
		}

		String time = item.time;
		if(time != null) {
			statement.bindString(4, time);
		}

		String source = item.source;
		if(source != null) {
			statement.bindString(5, source);
		}

		String weather = item.weather;
		if(weather != null) {
			statement.bindString(6, weather);
		}

		String custom = item.custom;
		if(custom != null) {
			statement.bindString(7, custom);
		}

		String health = item.health;
		if(health != null) {
			statement.bindString(8, health);
		}

		String farm = item.farm;
		if(farm != null) {
			statement.bindString(9, farm);
		}

		String taboo = item.taboo;
		if(taboo != null) {
			statement.bindString(10, taboo);
		}

		String proverb = item.proverb;
		if(proverb != null) {
			statement.bindString(11, proverb);
		}

		String poetry = item.poetry;
		if(poetry != null) {
			statement.bindString(12, poetry);
		}

		String blessing = item.blessing;
		if(blessing != null) {
			statement.bindString(13, blessing);
		}

	}

	@Override
	public final void bindValues(DatabaseStatement statement, Object entity) {
		SolarTermRecord item = (SolarTermRecord)entity;
		// Same order and the same unconditional name bind as the SQLiteStatement overload. The two
		// must change together.
		statement.clearBindings();
		statement.bindString(1, item.name);
		String englishName = item.englishName;
		if(englishName != null) {
			statement.bindString(2, englishName);
		}

		String intro = item.intro;
		if(intro != null) {
			statement.bindString(3, intro);
		}

		String time = item.time;
		if(time != null) {
			statement.bindString(4, time);
		}

		String source = item.source;
		if(source != null) {
			statement.bindString(5, source);
		}

		String weather = item.weather;
		if(weather != null) {
			statement.bindString(6, weather);
		}

		String custom = item.custom;
		if(custom != null) {
			statement.bindString(7, custom);
		}

		String health = item.health;
		if(health != null) {
			statement.bindString(8, health);
		}

		String farm = item.farm;
		if(farm != null) {
			statement.bindString(9, farm);
		}

		String taboo = item.taboo;
		if(taboo != null) {
			statement.bindString(10, taboo);
		}

		String proverb = item.proverb;
		if(proverb != null) {
			statement.bindString(11, proverb);
		}

		String poetry = item.poetry;
		if(poetry != null) {
			statement.bindString(12, poetry);
		}

		String blessing = item.blessing;
		if(blessing != null) {
			statement.bindString(13, blessing);
		}

	}

	@Override
	public final Object getKey(Object entity) {
		SolarTermRecord item = (SolarTermRecord)entity;
		// Returns null only for a null entity; otherwise it returns the name key.
		return item != null?item.name:null;
	}

	@Override
	public final Object readEntity(Cursor cursor) {
		SolarTermRecord record = new SolarTermRecord(0);
		// Read without an isNull check, unlike columns 1 to 12, because name is the required key
		// column.
		record.name = cursor.getString(0);
		record.englishName = cursor.isNull(1)?null:cursor.getString(1);
		record.intro = cursor.isNull(2)?null:cursor.getString(2);
		record.time = cursor.isNull(3)?null:cursor.getString(3);
		record.source = cursor.isNull(4)?null:cursor.getString(4);
		record.weather = cursor.isNull(5)?null:cursor.getString(5);
		record.custom = cursor.isNull(6)?null:cursor.getString(6);
		record.health = cursor.isNull(7)?null:cursor.getString(7);
		record.farm = cursor.isNull(8)?null:cursor.getString(8);
		record.taboo = cursor.isNull(9)?null:cursor.getString(9);
		record.proverb = cursor.isNull(10)?null:cursor.getString(10);
		record.poetry = cursor.isNull(11)?null:cursor.getString(11);
		record.blessing = cursor.isNull(12)?null:cursor.getString(12);
		return record;
	}

	@Override
	public final Object readKey(Cursor cursor) {
		// Reads the same column 0 as readEntity, so the key and the entity's name agree for each
		// row.
		return cursor.getString(0);
	}

	@Override
	public final Object updateKeyAfterInsert(long rowId, Object entity) {
		// rowId is ignored. The key is the name the caller supplied before inserting.
		SolarTermRecord item = (SolarTermRecord)entity;
		return item.name;
	}
}
