/*
 * Builds the template database once and returns the same instance on later calls, holding a lock
 * on the provider object while it creates it.
 */
package com.pelvatix.fintech.atomic.data.room

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.room.Room

object TemplateDatabaseProvider {

    private var database: TemplateDatabase? = null

    @RequiresApi(Build.VERSION_CODES.O)
    fun getInstance(context: Context): TemplateDatabase {
        synchronized(this) {
            if (database == null) {
                // The application context keeps an Activity from being held. On a version change
                // with no migration, the tables are dropped and rebuilt.
                database = Room.databaseBuilder(
                    context.applicationContext,
                    TemplateDatabase::class.java,
                    "template_database"
                )
                    .fallbackToDestructiveMigration()
                    .build()
            }
            return database!!
        }
    }
}
