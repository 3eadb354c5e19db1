/*
 * Room database holding only the notifikasi table, version 1, reached through one process-wide
 * instance that getDatabase builds on first use.
 */
package com.example.GaberApp.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.example.GaberApp.models.NotifikasiEntity

@Database(entities = [NotifikasiEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun notifikasiDao(): NotifikasiDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * The volatile read skips the lock once the database exists, and the second check inside
         * synchronized stops two threads from both building one. Passing applicationContext keeps
         * the instance from holding on to an activity.
         */
        fun getDatabase(context: Context): AppDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "gaber_database"
                ).build().also { INSTANCE = it }
            }
    }
}
