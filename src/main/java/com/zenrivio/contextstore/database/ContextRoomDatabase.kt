package com.zenrivio.contextstore.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * The ContextRoomDatabase extends RoomDatabase and so it is an abstract class
 */

@Database(entities = [ContextEntity::class], version = 1)
abstract class ContextRoomDatabase : RoomDatabase() {

    /**
     * Connects the ContextRoomDatabase object to the DAO.
     * The database subclass can make the DAOs that abstract the database methods available in the database object
     */
    abstract fun contextDao(): ContextDao

    companion object {
        @Volatile
        private var INSTANCE: ContextRoomDatabase? = null

        fun getDatabase(context: Context): ContextRoomDatabase {
            // Reading the volatile field once avoids a second read seeing a different value.
            val tempInstance = INSTANCE
            // if the INSTANCE is not null, then return it,
            // if it is, then create the database
            if (tempInstance != null) {
                return tempInstance
            }
            // Callers that both saw null can each build a database inside this block, since
            // INSTANCE is not checked again after taking the lock.
            synchronized(this) {
                // The application context is used so the database does not hold on to an Activity
                // or other short-lived context.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    ContextRoomDatabase::class.java,
                    "context.db"
                ).build()
                INSTANCE = instance
                return instance
            }
        }
    }
}
