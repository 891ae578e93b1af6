/*
 * Adapts greenDAO's typed callbacks to six untyped abstract methods. Each final override forwards
 * to m, l, d, c, f or p, passes the entity as Object and drops the cursor offset, so a subclass
 * implements only those six and may use any key class.
 */
package qa;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO's AbstractDao under the short names the DAO files override: m = readKey, l = readEntity,
 * d/c = bindValues, f = getKey, p = updateKeyAfterInsert. Rows are read from column 0 on.
 */
public abstract class a_2<T> extends AbstractDao<T, Object> {

    public a_2(DaoConfig config) {
        super(config);
    }

    public abstract Object m(Cursor cursor);

    public abstract Object l(Cursor cursor);

    public abstract void d(DatabaseStatement stmt, Object entity);

    public abstract void c(SQLiteStatement stmt, Object entity);

    public abstract Object f(Object entity);

    public abstract Object p(long rowId, Object entity);

    @Override
    protected final Object readKey(Cursor cursor, int offset) {
        return m(cursor);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final T readEntity(Cursor cursor, int offset) {
        // The cast is unchecked under erasure, so an object of the wrong class from l fails where
        // the caller uses it as T, not here.
        return (T) l(cursor);
    }

    /**
     * Filling an existing entity from a cursor is refused, so any AbstractDao path that needs it
     * throws.
     */
    @Override
    protected final void readEntity(Cursor cursor, T entity, int offset) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, T entity) {
        d(stmt, entity);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, T entity) {
        c(stmt, entity);
    }

    @Override
    protected final Object updateKeyAfterInsert(T entity, long rowId) {
        return p(rowId, entity);
    }

    @Override
    protected final Object getKey(T entity) {
        return f(entity);
    }

    /**
     * A null from f counts as no key yet.
     */
    @Override
    protected final boolean hasKey(T entity) {
        return f(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
