package dao;

/**
 * The DAO column property (qa.e, greenDAO's Property) under the name the readable DAO files use.
 */
public class ColumnProperty extends qa.e {

    public ColumnProperty(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        super(ordinal, type, name, primaryKey, columnName);
    }
}
