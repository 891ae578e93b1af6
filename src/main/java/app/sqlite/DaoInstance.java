package app.sqlite;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

/**
 * The DAO config (sa.a_2, greenDAO's DaoConfig) under the name the readable DAO files use.
 */
public class DaoInstance<T extends AbstractDao<?, ?>> extends sa.a_2 {

    public DaoInstance(Database db, Class<T> daoClass) {
        super(db, daoClass);
    }

    public DaoInstance(sa.a_2 source) {
        super(source);
    }
}
