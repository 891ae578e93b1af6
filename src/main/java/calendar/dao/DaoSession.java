/*
 * Builds five exposition DAOs from a map of greenDAO configs keyed by DAO class, and registers
 * each with the base session under its entity class. Each config is copied and given a session
 * identity scope first. All DAOs are created before any is registered, and the public fields hold
 * the same objects that were registered.
 */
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

public final class DaoSession extends BaseDaoSession {

	
	public final ConstellationExpositionDao constellationDao;
    public final JianChuExpositionDao jianChuDao;
    public final TriangelExpositionDao triangelDao;
    public final DemonExpositionDao demonDao;
    public final FetalGodExpositionDao fetalGodDao;

	public DaoSession(Database d, HashMap daoConfigMap) {
		super(d);
		// The map is keyed by DAO class. Each entry is copied into a new DaoConfig and given an
		// identity scope before its DAO is built.
		DaoConfig daoConfigJianChuDao = (DaoConfig) daoConfigMap.get(JianChuExpositionDao.class);
		// The cast throws ClassCastException if the map holds something other than a DaoConfig for
		// this key; initIdentityScope below acts only on the copy, so the map's entry is not
		// changed here.
		daoConfigJianChuDao = new DaoConfig(daoConfigJianChuDao);
		// With session scope, entities this DAO loads are cached per session, so loading the same
		// key twice through this session yields the same object.
		daoConfigJianChuDao.initIdentityScope(IdentityScopeType.Session);

        DaoConfig daoConfigTriangelDao = (DaoConfig) daoConfigMap.get(TriangelExpositionDao.class);
        daoConfigTriangelDao = new DaoConfig(daoConfigTriangelDao);
        daoConfigTriangelDao.initIdentityScope(IdentityScopeType.Session);

		DaoConfig daoConfigConstellationDao = (DaoConfig) daoConfigMap.get(ConstellationExpositionDao.class);
		daoConfigConstellationDao = new DaoConfig(daoConfigConstellationDao);
		daoConfigConstellationDao.initIdentityScope(IdentityScopeType.Session);


		// daoConfigJiShenDao is the config later passed to FetalGodExpositionDao, and
		// daoConfigXiongShenDao is the one passed to DemonExpositionDao.
		DaoConfig daoConfigJiShenDao = (DaoConfig) daoConfigMap.get(FetalGodExpositionDao.class);
		daoConfigJiShenDao = new DaoConfig(daoConfigJiShenDao);
		daoConfigJiShenDao.initIdentityScope(IdentityScopeType.Session);

		DaoConfig daoConfigXiongShenDao = (DaoConfig) daoConfigMap.get(DemonExpositionDao.class);
		daoConfigXiongShenDao = new DaoConfig(daoConfigXiongShenDao);
		daoConfigXiongShenDao.initIdentityScope(IdentityScopeType.Session);

		jianChuDao = new JianChuExpositionDao(daoConfigJianChuDao);
        triangelDao = new TriangelExpositionDao(daoConfigTriangelDao);
		constellationDao = new ConstellationExpositionDao(daoConfigConstellationDao);
		fetalGodDao = new FetalGodExpositionDao(daoConfigJiShenDao);
		demonDao = new DemonExpositionDao(daoConfigXiongShenDao);

		// Registration is keyed by entity class, unlike the config map, which is keyed by DAO
		// class.
		registerDao(JianChuExp.class, jianChuDao);
        registerDao(TriangelExp.class, triangelDao);
		registerDao(ConstellationExp.class, constellationDao);
		registerDao(FetalGodExp.class, fetalGodDao);
		registerDao(DemonExp.class, demonDao);
	}

}
