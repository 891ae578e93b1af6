package ta;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

/** greenDAO's where conditions under the names the explanation page uses. */
public class g_2 {

    /** property = value (Property.eq). */
    public static class b_2 extends WhereCondition.PropertyCondition {
        public b_2(Property property, Object value) {
            super(property, "=?", value);
        }
    }
}
