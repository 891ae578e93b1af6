package dbadapter;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * greenDAO's DatabaseStatement as the readable DAO files call it.
 */
public class StatementBinder {

    public final DatabaseStatement statement;

    public StatementBinder(DatabaseStatement statement) {
        this.statement = statement;
    }

    public void clearBindings2() {
        statement.clearBindings();
    }

    public void bindLong2(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindString2(int index, String value) {
        statement.bindString(index, value);
    }
}
