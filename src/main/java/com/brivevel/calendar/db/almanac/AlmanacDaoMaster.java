/*
 * Builds the DAO master for the almanac database and the open helpers that manage its schema
 * version. The constructor wraps the given SQLiteDatabase in a StandardDatabase, hands it to the
 * base master, and then registers each almanac DAO class. The abstract helper only forwards its
 * constructor arguments to DatabaseOpenHelper. The concrete helper handles any version change by
 * dropping every almanac table and calling onCreate(db). The quoted table names in that drop list
 * must match the TABLENAME constants of the registered DAOs.
 */
package com.brivevel.calendar.db.almanac;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.StandardDatabase;

import dao.BaseDaoMaster;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

/**
 * Registers the eleven almanac DAOs against one database, which is wrapped in StandardDatabase.
 */
public final class AlmanacDaoMaster extends BaseDaoMaster {

	public AlmanacDaoMaster(SQLiteDatabase db) {
		// Java requires the super call to come first, so every registration below works against
		// the database already passed to the base master.
		super(new StandardDatabase(db));
		registerDaoClass(AdvicesDao.class);
		registerDaoClass(AlmanacDetailDao.class);
		registerDaoClass(AncientExpositionDao.class);
		registerDaoClass(FortuneDao.class);
		registerDaoClass(MappingDao.class);
		registerDaoClass(GanZhiExpositionDao.class);
		registerDaoClass(HourYiJiDao.class);
		registerDaoClass(FiveElementsExpositionDao.class);
		registerDaoClass(ShenShaExpositionDao.class);
		registerDaoClass(HolidayDetailDao.class);
		registerDaoClass(SolarTermDao.class);
	}

	/**
	 * Adds nothing beyond forwarding context, name, cursor factory and version, so subclasses
	 * decide what happens on upgrade.
	 */
	public static abstract class AbstractAlmanacOpenHelper extends DatabaseOpenHelper {

		public AbstractAlmanacOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}
	}

	public static class AlmanacOpenHelper extends AbstractAlmanacOpenHelper {

		public AlmanacOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		/**
		 * Any version difference, for example 3 to 4, takes the same path: all rows in these
		 * tables are lost and onCreate(db) is called last to rebuild on the emptied database. The
		 * method is final, so a subclass cannot swap in a migration.
		 */
		@Override
		public final void onUpgrade(Database db, int oldVersion, int newVersion) {
			// All tables are dropped before onCreate(db) runs. Keep this DROP list in step with the DAOs
			// registered above: eleven names for eleven DAOs.
			Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
			// The names are quoted so SQLite treats them as identifiers, and IF EXISTS keeps the
			// upgrade from failing when a table was never created.
			db.execSQL("DROP TABLE IF EXISTS \"advices\"");
			db.execSQL("DROP TABLE IF EXISTS \"DetailHuangLi\"");
			db.execSQL("DROP TABLE IF EXISTS \"explain\"");
			db.execSQL("DROP TABLE IF EXISTS \"fortune\"");
			// Matches MappingDao.TABLENAME, as "shi_chen_yi_ji", "zhishen_explain",
			// "holiday_detail" and "solar_term" below match HourYiJiDao, ShenShaExpositionDao,
			// HolidayDetailDao and SolarTermDao.
			db.execSQL("DROP TABLE IF EXISTS \"mapping\"");
			db.execSQL("DROP TABLE IF EXISTS \"pzbj_explain\"");
			db.execSQL("DROP TABLE IF EXISTS \"shi_chen_yi_ji\"");
			db.execSQL("DROP TABLE IF EXISTS \"wuxing_explain\"");
			db.execSQL("DROP TABLE IF EXISTS \"zhishen_explain\"");
			db.execSQL("DROP TABLE IF EXISTS \"holiday_detail\"");
			db.execSQL("DROP TABLE IF EXISTS \"solar_term\"");
			onCreate(db);
		}
	}

}
