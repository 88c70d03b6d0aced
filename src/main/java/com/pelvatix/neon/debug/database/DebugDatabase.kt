/*
 * Room database holding the network and Localytics log tables, exposed through one lazily built
 * process-wide instance. Callers get the DAOs from getInstance and never construct the database
 * themselves.
 */
package com.pelvatix.neon.debug.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.pelvatix.neon.debug.database.converters.MapConverter
import com.pelvatix.neon.debug.database.dao.LocalyticsLogDao
import com.pelvatix.neon.debug.database.dao.NetworkLogDao
import com.pelvatix.neon.debug.database.entity.LocalyticsLogEntity
import com.pelvatix.neon.debug.database.entity.NetworkLogEntity

/**
 * Room database for storing debug data like network and Localytics logs
 */
@Database(
    entities = [NetworkLogEntity::class, LocalyticsLogEntity::class],
    version = 1,
    exportSchema = false
)
/**
 * Registering the converter at database level lets every entity's Map and Date columns use it.
 */
@TypeConverters(MapConverter::class)
abstract class DebugDatabase : RoomDatabase() {
    
    abstract fun networkLogDao(): NetworkLogDao
    abstract fun localyticsLogDao(): LocalyticsLogDao
    
    companion object {
        private const val DATABASE_NAME = "debug_database"
        
        @Volatile
        private var INSTANCE: DebugDatabase? = null
        
        /**
         * The unlocked read of the volatile field returns an existing instance without locking;
         * applicationContext keeps the singleton from holding the caller's Activity or Service.
         */
        fun getInstance(context: Context): DebugDatabase {
            return INSTANCE ?: synchronized(this) {
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    DebugDatabase::class.java,
                    DATABASE_NAME
                ).build()
                INSTANCE = instance
                instance
            }
        }
    }
}
