/*
 * Builds the history database's session: one DAO, created from the map's config and registered
 * under HistoryRecord.
 */
package historydao;

import com.brivevel.calendar.db.history.HistoryRecordDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import session.BaseDaoSession;

import model.HistoryRecord;

/**
 * The session of history.db: one DAO, for the "history_records" table.
 */
public class DaoSession extends BaseDaoSession {
    public final HistoryRecordDao historyRecordDao;

    public DaoSession(Database db, Map<Class<?>, DaoConfig> daoConfigMap) {
        super(db);
        // The config from the map is used as is, not copied, so the DAO shares that instance with
        // the map.
        historyRecordDao = new HistoryRecordDao(daoConfigMap.get(HistoryRecordDao.class));
        registerDao(HistoryRecord.class, historyRecordDao);
    }
}
