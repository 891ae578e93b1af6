package calendar.dao;

import org.greenrobot.greendao.database.Database;

import app.sqlite.DaoInstance;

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
		// The map is keyed by DAO class. Each entry is wrapped in a new DaoInstance and given an
		// identity scope before its DAO is built.
		DaoInstance daoInstanceJianChuDao = (DaoInstance) daoInstance.get(JianChuExpositionDao.class);
		daoInstanceJianChuDao = new DaoInstance(daoInstanceJianChuDao);
		daoInstanceJianChuDao.initIdentityScope();

        DaoInstance daoInstanceTriangelDao = (DaoInstance) daoInstance.get(TriangelExpositionDao.class);
        daoInstanceTriangelDao = new DaoInstance(daoInstanceTriangelDao);
        daoInstanceTriangelDao.initIdentityScope();

		DaoInstance daoInstanceConstellationDao = (DaoInstance) daoInstance.get(ConstellationExpositionDao.class);
		daoInstanceConstellationDao = new DaoInstance(daoInstanceConstellationDao);
		daoInstanceConstellationDao.initIdentityScope();


		// Variable names differ from the DAO names: JiShen goes with FetalGodExpositionDao,
		// XiongShen with DemonExpositionDao.
		DaoInstance daoInstanceJiShenDao = (DaoInstance) daoInstance.get(FetalGodExpositionDao.class);
		daoInstanceJiShenDao = new DaoInstance(daoInstanceJiShenDao);
		daoInstanceJiShenDao.initIdentityScope();

		DaoInstance daoInstanceXiongShenDao = (DaoInstance) daoInstance.get(DemonExpositionDao.class);
		daoInstanceXiongShenDao = new DaoInstance(daoInstanceXiongShenDao);
		daoInstanceXiongShenDao.initIdentityScope();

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
