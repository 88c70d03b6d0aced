/*
 * Lazily builds one AlertsCenterDatabase per process and gives that same instance to every caller.
 */
package com.pelvatix.neon.data.room

import android.content.Context
import androidx.room.Room

object AlertsCenterDatabaseProvider {

    private var database: AlertsCenterDatabase? = null

    fun getInstance(context: Context): AlertsCenterDatabase {
        // The lock makes the null check and the build one atomic step, so concurrent first calls
        // cannot open two databases.
        synchronized(this) {
            if (database == null) {
                // Without a migration, raising the version wipes all stored alerts.
                database = Room.databaseBuilder(
                    context.applicationContext, AlertsCenterDatabase::class.java,
                    "alerts_center_database"
                )
                    .fallbackToDestructiveMigration()
                    .build()
            }

            return database!!
        }
    }

}
