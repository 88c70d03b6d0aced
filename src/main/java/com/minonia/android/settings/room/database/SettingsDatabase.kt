/*
 * Keeps one shared Room database with the Mappings and Settings tables and hands out their DAOs.
 * getDatabase creates it on the first call and returns the cached instance on later calls. A
 * database at schema version 5 or 6 is migrated directly to 7, and both migrations run the same
 * SQL, which rebuilds both tables.
 */
package com.minonia.android.settings.room.database

import android.content.Context
import androidx.media3.extractor.mkv.b_2
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.minonia.android.settings.room.dao.MappingsDao
import com.minonia.android.settings.room.dao.SettingsDao
import com.minonia.android.settings.room.entity.Mappings
import com.minonia.android.settings.room.entity.Settings
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

@Database(entities = [Mappings::class, Settings::class], version = 7, exportSchema = true)
abstract class SettingsDatabase : RoomDatabase() {
    abstract fun mappingsDao(): MappingsDao
    abstract fun settingsDao(): SettingsDao

    companion object {
        @Volatile
        private var INSTANCE: SettingsDatabase? = null

        @Synchronized
        fun getDatabase(context: Context): SettingsDatabase {
            var instance = INSTANCE
            if (instance == null) {
                // Only the 5→7 and 6→7 migrations are registered, so opening an older database at
                // any other version makes Room fail instead of migrating.
                instance =
                    Room.databaseBuilder(
                        context,
                        SettingsDatabase::class.java,
                        DATABASE_NAME
                    ).addMigrations(MIGRATION_5_7, MIGRATION_6_7).build()
                INSTANCE = instance
            }
            return instance
        }

        /**
         * Lets a version 5 database skip version 6 and reach 7 in one step.
         */
        private val MIGRATION_5_7: Migration = object : Migration(5, 7) {
            @ExcludeNotGeneratedFromCodeCoverage
            override fun migrate(database: SupportSQLiteDatabase) {
                performManualMigration(database)
            }
        }

        private val MIGRATION_6_7: Migration = object : Migration(6, 7) {
            @ExcludeNotGeneratedFromCodeCoverage
            override fun migrate(database: SupportSQLiteDatabase) {
                performManualMigration(database)
            }
        }

        /**
         * Both migrations call this. For each table, the four statements create a `_new_` table
         * with the current columns, copy every row with its _id, drop the old table and rename the
         * copy into its place.
         */
        @ExcludeNotGeneratedFromCodeCoverage
        private fun performManualMigration(database: SupportSQLiteDatabase) {
            // Create new table
            b_2.B(
                database,
                "CREATE TABLE IF NOT EXISTS `_new_settings` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL, `type` INTEGER NOT NULL DEFAULT 0, `dirty` INTEGER NOT NULL DEFAULT 1)",
                // Copy the data
                "INSERT INTO `_new_settings` (`_id`,`name`,`value`,`type`,`dirty`) SELECT `_id`,`name`,`value`,`type`,`dirty` FROM `settings`",
                // Remove the old table
                "DROP TABLE `settings`",
                // Change the table name to the correct one
                "ALTER TABLE `_new_settings` RENAME TO `settings`"
            )
            // Same rebuild for mappings, except that is_native gets no default value, while
            // settings gives type a default of 0 and dirty a default of 1.
            b_2.B(
                database,
                "CREATE TABLE IF NOT EXISTS `_new_mappings` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mdn_number` TEXT NOT NULL, `f1_user_name` TEXT NOT NULL, `device_user_name` TEXT NOT NULL, `is_native` INTEGER NOT NULL)",
                // Copy the data
                "INSERT INTO `_new_mappings` (`_id`,`mdn_number`,`f1_user_name`,`device_user_name`,`is_native`) SELECT `_id`,`mdn_number`,`f1_user_name`,`device_user_name`,`is_native` FROM `mappings`",
                // Remove the old table
                "DROP TABLE `mappings`",
                // Change the table name to the correct one
                "ALTER TABLE `_new_mappings` RENAME TO `mappings`"
            )
        }

        /**
         * Room stores the database under this file name in the app's database directory.
         */
        private const val DATABASE_NAME = "settings.db"
    }
}
