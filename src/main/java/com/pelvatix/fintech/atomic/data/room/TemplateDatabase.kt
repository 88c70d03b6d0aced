/*
 * Declares the Room database holding only template_table at schema version 12. It uses Converters
 * for its Instant columns, which is why it needs API level 26.
 */
package com.pelvatix.fintech.atomic.data.room

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(
    entities = [
        TemplateEntity::class
    ],
    version = 12,
    exportSchema = false
)
@TypeConverters(
    Converters::class
)
@RequiresApi(Build.VERSION_CODES.O)
abstract class TemplateDatabase : RoomDatabase() {
    abstract fun templateDao(): TemplateDao
}
