package calendar.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;

public class DropAllOpenHelper extends DaoOpenHelper {
	
    public DropAllOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	/**
	 * Any upgrade discards all stored rows, whatever oldVersion and newVersion are: the five
	 * tables are dropped, then onCreate(db) runs.
	 */
	@Override
	public final void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        // Drop every table, then hand the database back to the base helper
        db.execSQL("DROP TABLE IF EXISTS \"JianChuExp\"");
        db.execSQL("DROP TABLE IF EXISTS \"JiShenExp\"");
        db.execSQL("DROP TABLE IF EXISTS \"StarExp\"");
        db.execSQL("DROP TABLE IF EXISTS \"TaiShenExp\"");
        db.execSQL("DROP TABLE IF EXISTS \"XiongShenExp\"");
        // Runs only after every drop has finished.
        onCreate(db);
	}
    
}
