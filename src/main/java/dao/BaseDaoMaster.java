/*
 * Fixes the schema version passed to greenDAO at 1 and exposes the per-DAO configs that subclasses
 * register. Sessions opened here are bare AbstractDaoSessions, which register no DAOs.
 */
package dao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO's AbstractDaoMaster (schema version 1) with its database and DAO configs readable.
 */
public abstract class BaseDaoMaster extends AbstractDaoMaster {

    public BaseDaoMaster(Database db) {
        super(db, 1);
    }

    /**
     * The result is a new HashMap holding the same configs, widened to Class<?> keys, so callers
     * can pass it to a session's constructor without touching the master's own map.
     */
    public Map<Class<?>, DaoConfig> getDaoMap() {
        Map<Class<?>, DaoConfig> map = new java.util.HashMap<>();
        for (Map.Entry<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, DaoConfig> entry : daoConfigMap.entrySet()) {
            map.put(entry.getKey(), entry.getValue());
        }
        return map;
    }

    @Override
    public AbstractDaoSession newSession() {
        return new AbstractDaoSession(db);
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        // The identity scope type is ignored; this returns the same kind of session as the
        // no-argument form.
        return new AbstractDaoSession(db);
    }
}
