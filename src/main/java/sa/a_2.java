package sa;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO's DaoConfig under the name the DAO constructors take (DaoConfig itself is final, so
 * this holds one).
 */
public class a_2 {

    public final DaoConfig config;

    public a_2(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        config = new DaoConfig(db, daoClass);
    }

    public a_2(a_2 source) {
        config = new DaoConfig(source.config);
    }

    public a_2(DaoConfig config) {
        this.config = config;
    }

    public void initIdentityScope() {
        config.initIdentityScope(IdentityScopeType.Session);
    }
}
