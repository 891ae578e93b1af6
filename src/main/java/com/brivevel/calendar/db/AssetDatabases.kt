package com.brivevel.calendar.db

import android.content.Context

/**
 * The databases that ship in assets (calendar.db, calendar_detail.db, history.db) are copied to
 * their database path before their first open.
 */
object AssetDatabases {

    @JvmStatic
    fun copyIfMissing(context: Context, name: String) {
        val target = context.getDatabasePath(name)
        if (target.exists()) return
        target.parentFile?.mkdirs()
        context.assets.open(name).use { input ->
            target.outputStream().use { input.copyTo(it) }
        }
    }
}
