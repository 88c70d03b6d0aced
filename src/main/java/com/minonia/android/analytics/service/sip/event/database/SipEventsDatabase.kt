/*
 * Room database holding only the SIP event table, built under a fixed file name.
 */
package com.minonia.android.analytics.service.sip.event.database

import android.app.Application

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Any change to the entity needs a version bump and a migration, or Room fails when it opens the
 * database.
 */
@Database(entities = [SipEventCacheEntity::class], version = 1, exportSchema = true)
abstract class SipEventsDatabase : RoomDatabase() {
    abstract fun sipEventDao(): SipEventDao

    companion object {
        private const val DATABASE_NAME = "sip_events.db"

        /**
         * No migrations or fallback are set. build() only configures the database; the file is
         * opened on first access.
         */
        fun buildSipEventsDatabase(applicationContext: Application): SipEventsDatabase {
            return Room
                    .databaseBuilder(applicationContext,
                            SipEventsDatabase::class.java, DATABASE_NAME).build()
        }
    }
}
