/*
 * Lazily created, process-wide holder for a SQLite database and a settings store. Both fields
 * start null and must be assigned before use.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import storage.SettingsStore;

public final class DatabaseManager {
    public static volatile DatabaseManager instance;    // singleton instance
    public SQLiteDatabase database;                    // database
    public SettingsStore settings;

    /**
     * Double-checked locking on the volatile field makes concurrent first calls create only one
     * instance.
     */
    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }
}
