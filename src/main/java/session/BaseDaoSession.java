package session;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

/**
 * greenDAO's AbstractDaoSession under the name the DAO sessions extend.
 */
public class BaseDaoSession extends AbstractDaoSession {

    public BaseDaoSession(Database db) {
        super(db);
    }

    /** The DAOs here are typed on Object, so the entity class is matched unchecked. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    protected void registerDao(Class entityClass, AbstractDao dao) {
        super.registerDao(entityClass, dao);
    }
}
