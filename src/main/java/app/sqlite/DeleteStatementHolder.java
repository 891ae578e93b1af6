/*
 * Lazily builds and caches a compiled DELETE statement for one table, matching rows on its
 * keyColumns. The statement is compiled through database.compileStatement2 and kept in
 * deleteStatement, so later calls reuse it.
 */
package app.sqlite;

import ads.ExpressAdListener;
import ads.NativeAdEventListener;

public final class DeleteStatementHolder {
    public final NativeAdEventListener database;
    public ExpressAdListener deleteStatement;
    public ExpressAdListener insertStatement;
    public final String[] keyColumns;
    public volatile String query;
    public final String[] selectColumns;
    public final String tableName;
    public ExpressAdListener updateStatement;

    public DeleteStatementHolder(NativeAdEventListener database, String tableName, String[] selectColumns, String[] keyColumns) {
        this.database = database;
        this.tableName = tableName;
        this.selectColumns = selectColumns;
        this.keyColumns = keyColumns;
    }

    public final ExpressAdListener getDeleteStatement() {
        if (this.deleteStatement == null) {
            String tableName = this.tableName;
            String[] keyColumns = this.keyColumns;
            String quotedTable = "\"" + tableName + "\"";
            StringBuilder sb = new StringBuilder("DELETE FROM ");
            sb.append(quotedTable);
            // With null or empty keyColumns no WHERE clause is added and the statement deletes
            // every row of the table; otherwise it has one ? per key column, bound in keyColumns
            // order.
            if (keyColumns != null && keyColumns.length > 0) {
                sb.append(" WHERE ");
                SqlBuilder.appendWhereClauses(sb, quotedTable, keyColumns);
            }
            String sql = sb.toString();
            // Compiling happens outside the lock; only the first statement published under the
            // lock is kept.
            ExpressAdListener statement = this.database.compileStatement2(sql);
            synchronized (this) {
                if (this.deleteStatement == null) {
                    this.deleteStatement = statement;
                }
            }
            // Another thread won the race; release the unused statement
            if (this.deleteStatement != statement) {
                statement.close2();
            }
        }
        return this.deleteStatement;
    }
}
