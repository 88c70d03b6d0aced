/*
 * Room database at schema version 1 whose only table holds ScamMessage rows, using
 * DatabaseConverters for column types. It exposes one DAO and a factory that builds the database
 * from a caller-supplied migration list.
 */
package com.telteno.ucf.instantmessageprotection.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import com.telteno.ucf.instantmessageprotection.data.entity.ScamMessage

@Database(
    entities = [ScamMessage::class],
    version = 1
)
@TypeConverters(DatabaseConverters::class)
abstract class InstantMessageProtectionDatabase: RoomDatabase() {

    abstract fun instantMessageDao(): ScamMessageDao

    companion object {
        /**
         * The file name is fixed, so every call to create opens the same database file.
         */
        private const val DB_NAME = "669558f5-d09c-4904-9b71-e4900854f023"
        fun create(context: Context, migrations: Array<Migration>): InstantMessageProtectionDatabase {
            // Using the application context keeps the database from holding a shorter-lived
            // Context, such as an Activity, alive.
            val appContext = context.applicationContext

            return Room.databaseBuilder(
                appContext,
                InstantMessageProtectionDatabase::class.java,
                DB_NAME
            )
                .addMigrations(*migrations)
                .build()
        }
    }
}
