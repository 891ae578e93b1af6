/*
 * Abstract greenDAO open helper whose only code passes context, database name, cursor factory and
 * schema version to its base.
 */
package calendar.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.DatabaseOpenHelper;

public abstract class DaoOpenHelper extends DatabaseOpenHelper {

    public DaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

}
