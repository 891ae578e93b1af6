package ads;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * greenDAO's DatabaseStatement as the DAO files call it: g = clearBindings, e = bindLong,
 * f = bindString.
 */
public class s_2 {

    public final DatabaseStatement statement;

    public s_2(DatabaseStatement statement) {
        this.statement = statement;
    }

    public void g() {
        statement.clearBindings();
    }

    public void e(int index, long value) {
        statement.bindLong(index, value);
    }

    public void f(int index, String value) {
        statement.bindString(index, value);
    }
}
