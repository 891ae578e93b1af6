package ui.settings

import android.text.format.Formatter
import com.brivevel.calendar.settings.view.SettingsActivity
import java.io.File

/**
 * The settings screen's cache: the size of the app's cache folders, formatted, and their
 * clearing.
 */
class CacheCleaner(val activity: SettingsActivity) {

    private fun folders(): List<File> = listOfNotNull(activity.cacheDir, activity.externalCacheDir)

    fun querySize(): String {
        val bytes = folders().sumOf { dir -> dir.walk().filter { it.isFile }.sumOf { it.length() } }
        return Formatter.formatFileSize(activity, bytes)
    }

    /** Deletes what the cache folders hold (the folders stay) and gives the size left. */
    fun clear(): String {
        folders().forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
        return querySize()
    }
}
