package ta;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;

/**
 * greenDAO's QueryBuilder under the short names the explanation page uses: c = where, b = list.
 */
public class e<T> extends QueryBuilder<T> {

    public e(AbstractDao<T, ?> dao) {
        super(dao);
    }

    public e<T> c(WhereCondition condition) {
        where(condition);
        return this;
    }

    public ArrayList<T> b() {
        return new ArrayList<>(list());
    }
}
