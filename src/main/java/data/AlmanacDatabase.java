/*
 * Builds the almanac session from a database and a DAO-config map such as BaseDaoMaster.getDaoMap
 * returns. The constructor gives each of the eleven DAOs its own copy of its config, keeps it in a
 * public field for direct queries, and then registers it under its entity class. The session's
 * generic calls use that registration to find the DAO.
 */
package data;

import org.greenrobot.greendao.internal.DaoConfig;

import com.brivevel.calendar.db.almanac.AdvicesDao;
import com.brivevel.calendar.db.almanac.AlmanacDetailDao;
import com.brivevel.calendar.db.almanac.AncientExpositionDao;
import com.brivevel.calendar.db.almanac.FiveElementsExpositionDao;
import com.brivevel.calendar.db.almanac.FortuneDao;
import com.brivevel.calendar.db.almanac.GanZhiExpositionDao;
import com.brivevel.calendar.db.almanac.HolidayDetailDao;
import com.brivevel.calendar.db.almanac.HourYiJiDao;
import com.brivevel.calendar.db.almanac.MappingDao;
import com.brivevel.calendar.db.almanac.ShenShaExpositionDao;
import com.brivevel.calendar.db.almanac.SolarTermDao;

import org.greenrobot.greendao.database.Database;

import java.util.Map;

import entity.Advice;
import entity.AlmanacDetail;
import entity.AncientExplain;
import entity.FiveElementsExposition;
import entity.Fortune;
import entity.GanZhiExposition;
import entity.HolidayItem;
import entity.HourRecord;
import entity.MappingRecord;
import entity.ShenShaRecord;
import entity.SolarTermRecord;
import session.BaseDaoSession;

/**
 * The DAO session of calendar.db: one DAO per table registered in AlmanacDaoMaster.
 */
public final class AlmanacDatabase extends BaseDaoSession {

    /**
     * Final and set once in the constructor; callers query through these fields.
     */
    public final AdvicesDao advicesDao;
    public final AlmanacDetailDao almanacDetailDao;
    public final AncientExpositionDao ancientExpositionDao;
    public final FortuneDao fortuneDao;
    public final MappingDao mappingDao;
    public final GanZhiExpositionDao ganZhiExpositionDao;
    public final HourYiJiDao hourYiJiDao;
    public final FiveElementsExpositionDao fiveElementsExpositionDao;
    public final ShenShaExpositionDao shenShaExpositionDao;
    public final HolidayDetailDao holidayDetailDao;
    public final SolarTermDao solarTermDao;

    /**
     * daoMap needs an entry for each DAO class below, since each entry is handed straight to the
     * DaoConfig copy constructor.
     */
    public AlmanacDatabase(Database db, Map<Class<?>, DaoConfig> daoMap) {
        super(db);
        // Copying the config means state this session's DAO sets on its config stays off the map's
        // shared instance and other sessions.
        advicesDao = new AdvicesDao(new DaoConfig(daoMap.get(AdvicesDao.class)));
        almanacDetailDao = new AlmanacDetailDao(new DaoConfig(daoMap.get(AlmanacDetailDao.class)));
        ancientExpositionDao = new AncientExpositionDao(new DaoConfig(daoMap.get(AncientExpositionDao.class)));
        fortuneDao = new FortuneDao(new DaoConfig(daoMap.get(FortuneDao.class)));
        ganZhiExpositionDao = new GanZhiExpositionDao(new DaoConfig(daoMap.get(GanZhiExpositionDao.class)));
        fiveElementsExpositionDao = new FiveElementsExpositionDao(new DaoConfig(daoMap.get(FiveElementsExpositionDao.class)));
        mappingDao = new MappingDao(new DaoConfig(daoMap.get(MappingDao.class)));
        hourYiJiDao = new HourYiJiDao(new DaoConfig(daoMap.get(HourYiJiDao.class)));
        shenShaExpositionDao = new ShenShaExpositionDao(new DaoConfig(daoMap.get(ShenShaExpositionDao.class)));
        holidayDetailDao = new HolidayDetailDao(new DaoConfig(daoMap.get(HolidayDetailDao.class)));
        solarTermDao = new SolarTermDao(new DaoConfig(daoMap.get(SolarTermDao.class)));

        // Registration must follow construction because every DAO is passed here; the entity class
        // is the key the session looks up for entity-based calls.
        registerDao(Advice.class, advicesDao);
        registerDao(AlmanacDetail.class, almanacDetailDao);
        registerDao(AncientExplain.class, ancientExpositionDao);
        registerDao(Fortune.class, fortuneDao);
        registerDao(MappingRecord.class, mappingDao);
        registerDao(GanZhiExposition.class, ganZhiExpositionDao);
        registerDao(HourRecord.class, hourYiJiDao);
        registerDao(FiveElementsExposition.class, fiveElementsExpositionDao);
        registerDao(ShenShaRecord.class, shenShaExpositionDao);
        registerDao(HolidayItem.class, holidayDetailDao);
        registerDao(SolarTermRecord.class, solarTermDao);
    }
}
