/*
 * Room database for the profile throttle table, backed by "mc_Core.db" and shared through one
 * cached instance.
 */
package com.zenrivio.solnovik.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [ProfileThrottleEntity::class], version = 1)
abstract class SolnoVikDB : RoomDatabase() {
    abstract fun profileThrottleDao(): ProfileThrottleDao

    companion object {
        @Volatile
        private var INSTANCE: SolnoVikDB? = null
        fun getDatabase(context: Context): SolnoVikDB {
            // Builds under the companion lock only while no instance is cached, using the
            // application context so no shorter-lived context is held.
            return INSTANCE ?: synchronized(this) {
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    SolnoVikDB::class.java,
                    "mc_Core.db",
                )
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
