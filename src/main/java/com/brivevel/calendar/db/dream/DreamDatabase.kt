/*
 * Defines the Room database that holds the dream table and hands out one shared instance seeded
 * from the packaged dreams.db asset.
 */
package com.brivevel.calendar.db.dream

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import dreamdb.Dream
import dreamdb.DreamDao

@Database(entities = arrayOf(Dream::class), version = 1)
abstract class DreamDatabase : RoomDatabase() {
    abstract fun dreamDao(): DreamDao

    companion object DreamDatabaseFactory {
        @Volatile
        private var instance: DreamDatabase? = null

        /**
         * Uses double-checked locking: the volatile field is read without a lock, then re-read
         * inside synchronized so two threads never build two databases. The application context
         * keeps the singleton from holding an Activity. createFromAsset seeds the file from
         * dreams.db when no database file exists yet.
         */
        fun getInstance(context: Context): DreamDatabase {
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    DreamDatabase::class.java, "dreams.db"
                )
                    .createFromAsset("dreams.db").build().also { instance = it }
            }
        }
    }
}
