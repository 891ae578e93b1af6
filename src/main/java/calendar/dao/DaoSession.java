package calendar.dao;

import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.brivevel.calendar.db.almanacdetail.ConstellationExpositionDao;
import com.brivevel.calendar.db.almanacdetail.DemonExpositionDao;
import com.brivevel.calendar.db.almanacdetail.FetalGodExpositionDao;
import com.brivevel.calendar.db.almanacdetail.JianChuExpositionDao;
import com.brivevel.calendar.db.almanacdetail.TriangelExpositionDao;

import java.util.HashMap;

import session.BaseDaoSession;

/**
 * Holds one DAO per explanation table and registers each against its entity class.
 */
public final class DaoSession extends BaseDaoSession {

	
	public final ConstellationExpositionDao constellationDao;
    public final JianChuExpositionDao jianChuDao;
    public final TriangelExpositionDao triangelDao;
    public final DemonExpositionDao demonDao;
    public final FetalGodExpositionDao fetalGodDao;

	public DaoSession(Database d, HashMap daoInstance) {
		super(d);
		// The map is keyed by DAO class. Each entry is copied into a new DaoConfig and given an
		// identity scope before its DAO is built.
		DaoConfig daoInstanceJianChuDao = (DaoConfig) daoInstance.get(JianChuExpositionDao.class);
		daoInstanceJianChuDao = new DaoConfig(daoInstanceJianChuDao);
		daoInstanceJianChuDao.initIdentityScope(IdentityScopeType.Session);

        DaoConfig daoInstanceTriangelDao = (DaoConfig) daoInstance.get(TriangelExpositionDao.class);
        daoInstanceTriangelDao = new DaoConfig(daoInstanceTriangelDao);
        daoInstanceTriangelDao.initIdentityScope(IdentityScopeType.Session);

		DaoConfig daoInstanceConstellationDao = (DaoConfig) daoInstance.get(ConstellationExpositionDao.class);
		daoInstanceConstellationDao = new DaoConfig(daoInstanceConstellationDao);
		daoInstanceConstellationDao.initIdentityScope(IdentityScopeType.Session);


		// Variable names differ from the DAO names: JiShen goes with FetalGodExpositionDao,
		// XiongShen with DemonExpositionDao.
		DaoConfig daoInstanceJiShenDao = (DaoConfig) daoInstance.get(FetalGodExpositionDao.class);
		daoInstanceJiShenDao = new DaoConfig(daoInstanceJiShenDao);
		daoInstanceJiShenDao.initIdentityScope(IdentityScopeType.Session);

		DaoConfig daoInstanceXiongShenDao = (DaoConfig) daoInstance.get(DemonExpositionDao.class);
		daoInstanceXiongShenDao = new DaoConfig(daoInstanceXiongShenDao);
		daoInstanceXiongShenDao.initIdentityScope(IdentityScopeType.Session);

		jianChuDao = new JianChuExpositionDao(daoInstanceJianChuDao);
        triangelDao = new TriangelExpositionDao(daoInstanceTriangelDao);
		constellationDao = new ConstellationExpositionDao(daoInstanceConstellationDao);
		fetalGodDao = new FetalGodExpositionDao(daoInstanceJiShenDao);
		demonDao = new DemonExpositionDao(daoInstanceXiongShenDao);

		// Registration uses the DAOs built above, so construction has to come first.
		registerDao(JianChuExp.class, jianChuDao);
        registerDao(TriangelExp.class, triangelDao);
		registerDao(ConstellationExp.class, constellationDao);
		registerDao(FetalGodExp.class, fetalGodDao);
		registerDao(DemonExp.class, demonDao);
	}

}
