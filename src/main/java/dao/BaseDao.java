/*
 * Lets subclasses implement greenDAO's cursor hooks without an offset. Each final override
 * forwards to an offset-free abstract method, so the offset greenDAO passes is ignored and reading
 * always starts at the cursor's first column. Filling an existing entity from a cursor is not
 * offered, entities are always updatable, and hasKey relies on the subclass's getKey.
 */
package dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO's AbstractDao for the DAO files that override the readable names; rows are read from
 * column 0 on.
 */
public abstract class BaseDao extends AbstractDao<Object, Object> {

    public BaseDao(DaoConfig config) {
        super(config);
    }

    public abstract Object readKey(Cursor cursor);

    public abstract Object readEntity(Cursor cursor);

    public abstract Object updateKeyAfterInsert(long rowId, Object entity);

    @Override
    protected final Object readKey(Cursor cursor, int offset) {
        return readKey(cursor);
    }

    @Override
    protected final Object readEntity(Cursor cursor, int offset) {
        return readEntity(cursor);
    }

    @Override
    protected final void readEntity(Cursor cursor, Object entity, int offset) {
        // Any greenDAO path that refreshes an existing entity in place ends in this exception.
        throw new UnsupportedOperationException();
    }

    @Override
    protected final Object updateKeyAfterInsert(Object entity, long rowId) {
        // Only the argument order differs from greenDAO's hook.
        return updateKeyAfterInsert(rowId, entity);
    }

    @Override
    protected final boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
