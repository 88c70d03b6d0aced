/*
 * Room database at schema version 14 holding the notifications and activities tables, with one DAO
 * per table and Converters registered for their columns.
 */
package com.pelvatix.neon.data.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(
    entities = [AlertsNotificationsEntity::class, AlertsActivityEntity::class],
    version = 14,
    exportSchema = false
)
@TypeConverters(Converters::class)

abstract class AlertsCenterDatabase : RoomDatabase() {
    abstract fun alertsCenterDao(): AlertsCenterDao
    abstract fun alertsActivityDao(): AlertsActivityDao
}
