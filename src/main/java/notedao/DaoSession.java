/*
 * Builds the notes database's session: one DAO, created from the config the map holds for NoteDao
 * and registered under Note.
 */
package notedao;

import com.brivevel.calendar.db.notes.NoteDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import session.BaseDaoSession;

import model.Note;

/**
 * The session of notes.db: one DAO, for the "note" table.
 */
public class DaoSession extends BaseDaoSession {
    public final NoteDao noteDao;

    public DaoSession(Database db, Map<Class<?>, DaoConfig> daoConfigMap) {
        super(db);
        // The config is passed uncopied, so the DAO and the map share one instance.
        noteDao = new NoteDao(daoConfigMap.get(NoteDao.class));
        registerDao(Note.class, noteDao);
    }
}
