package dbadapter;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * greenDAO's StandardDatabase under the name the DAO master uses.
 */
public class DatabaseWrapper extends StandardDatabase {

    public DatabaseWrapper(SQLiteDatabase db) {
        super(db);
    }
}
