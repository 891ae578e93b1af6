/*
 * Static helpers that assemble SQL text with double-quoted identifiers and ? placeholders.
 */
package app.sqlite;

public final class SqlBuilder {
    public static final int CONFLICT_NONE;

    static {
        CONFLICT_NONE = 0;
        "0123456789ABCDEF".toCharArray();
    }

    /**
     * tableName is appended as given, so callers pass it already quoted: keys {"a","b"} with
     * "\"t\"" give "t"."a"=? AND "t"."b"=?, and an empty array appends nothing.
     */
    public static void appendWhereClauses(StringBuilder builder, String tableName, String[] keyColumns) {
        for (int i = 0; i < keyColumns.length; i++) {
            String column = keyColumns[i];
            builder.append(tableName);
            builder.append(".\"");
            builder.append(column);
            builder.append('\"');
            builder.append("=?");
            if (i < keyColumns.length - 1) {
                builder.append(" AND ");
            }
        }
    }

    /**
     * Each column gets the alias T; ("t", {"a","b"}) gives SELECT T."a",T."b" FROM "t" T, ending
     * in a space.
     */
    public static String buildSelect(String tableName, String[] columns) {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT ");
        int len = columns.length;
        for (int i = 0; i < len; i++) {
            String column = columns[i];
            builder.append("T.\"");
            builder.append(column);
            builder.append('\"');
            if (i < len - 1) {
                builder.append(',');
            }
        }
        builder.append(" FROM \"");
        builder.append(tableName);
        builder.append("\" T ");
        return builder.toString();
    }
}
