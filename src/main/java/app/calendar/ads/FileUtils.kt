/*
 * Moves SharedPreferences entries into an MMKV store and closes streams while ignoring their
 * errors. The two extra import names call the same migration.
 */
package app.calendar.ads

import android.content.SharedPreferences
import com.tencent.mmkv.MMKV
import java.io.Closeable

object FileUtils {
    /** Moves the entries of an old SharedPreferences file into the MMKV store, once. */
    @JvmStatic fun migrateSharedPreferences(kv: MMKV, prefs: SharedPreferences) {
        if (prefs.all.isNotEmpty()) {
            kv.importFromSharedPreferences(prefs)
            // Clearing the old file makes a later call find it empty and skip the import, so
            // entries are copied only once.
            prefs.edit().clear().apply()
        }
    }

    @JvmStatic fun importSharedPreferences(kv: MMKV, prefs: SharedPreferences) = migrateSharedPreferences(kv, prefs)

    @JvmStatic fun copyPreferences(kv: MMKV, prefs: SharedPreferences) = migrateSharedPreferences(kv, prefs)

    @JvmStatic fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (_: Exception) {
        }
    }
}
