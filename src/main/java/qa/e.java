package qa;

import org.greenrobot.greendao.Property;

/**
 * greenDAO's Property under the name the DAO files use.
 */
public class e extends Property {

    public e(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        super(ordinal, type, name, primaryKey, columnName);
    }
}
