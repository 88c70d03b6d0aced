/*
 * Opens one shared Room database of ScannedApp rows, kept in a file named DB_NAME or in memory
 * when the common data repository disallows VSM storage. getDatabase is the only entry point. It
 * calls SqlCipherUtils with both name constants and the password, builds the file database with
 * two migrations that bring older files to version 4, and caches the result in INSTANCE. If
 * opening fails with "file is not a database", the file is deleted and recreated empty; any other
 * failure is logged and rethrown.
 */
package com.zenrivio.android.commondb.vsm.database

import android.content.Context
import androidx.media3.extractor.mkv.b_2
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zenrivio.android.commondb.vsm.dao.ScannedAppDao
import com.zenrivio.android.commondb.vsm.util.SqlCipherUtils
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.commondb.DBSdkManager
import com.zenrivio.android.sdk.commondb.model.ScannedApp

/**
 * Scanned application database
 */
@Database(entities = [ScannedApp::class], version = 4, exportSchema = true)
abstract class ScannedAppDB : RoomDatabase() {
    /**
     * Declaration for getting scanned app database data access object
     */
    abstract fun scannedAppDao() : ScannedAppDao

    /**
     * INSTANCE is volatile, so a thread that reads it outside the lock sees the instance stored by
     * the thread that built it.
     */
    companion object {
        // For Singleton instantiation
        @Volatile
        private var INSTANCE: ScannedAppDB? = null
        private const val TAG = "ScannedAppDB"

         /**
          * Public. It names the Room file and is also the path that is deleted when the file turns
          * out to be corrupted.
          */
         const val DB_NAME = "VSM_ScannedApps"
        /**
         * Used only as an argument to SqlCipherUtils; Room never opens a file under this name
         * here.
         */
        private const val DB_NAME_TELSTRA = "scanned_app_db"

        /**
         * A version 1 file has only this path to version 4. A version 2 file starts neither
         * registered migration, so fallbackToDestructiveMigration drops and recreates its tables
         * instead.
         */
        private val MIGRATION_1_4 = object : Migration(1, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                McLog.d(TAG, "Migrated from Version 1 to 4")
                // Rebuilds scanned_apps through a temporary table
                b_2.B(database,
                    "CREATE TABLE IF NOT EXISTS scanned_apps_temp (pkg TEXT PRIMARY KEY NOT NULL, " +
                            "hash TEXT DEFAULT NULL, " +
                            "file_size INTEGER NOT NULL DEFAULT 0, " +
                            "last_modified INTEGER NOT NULL DEFAULT 0, " +
                            "engine_ver TEXT NOT NULL DEFAULT '0', " +
                            "sub_item INTEGER NOT NULL DEFAULT 0, " +
                            "detection BLOB DEFAULT NULL)",
                    "INSERT INTO scanned_apps_temp(pkg, " +
                            "hash, " +
                            "file_size, " +
                            "last_modified, " +
                            "engine_ver, " +
                            "sub_item, " +
                            "detection) SELECT " +
                            "pkg, " +
                            "hash, " +
                            "file_size, " +
                            "last_modified, " +
                            "engine_ver, " +
                            "sub_item, " +
                            "detection " +
                            "FROM scanned_apps",
                    "DROP TABLE scanned_apps",
                    "ALTER TABLE scanned_apps_temp  RENAME TO scanned_apps")
            }
        }

        /**
         * Version 3 kept its rows in AppInfo. This step creates scanned_apps directly with the
         * version 4 definition, so no temporary table or rename is needed.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Changes:
                // AppInfo.subitems -> scanned_apps.sub_item

                database.execSQL("CREATE TABLE IF NOT EXISTS scanned_apps (pkg TEXT PRIMARY KEY NOT NULL, " +
                        "hash TEXT DEFAULT NULL, " +
                        "file_size INTEGER NOT NULL DEFAULT 0, " +
                        "last_modified INTEGER NOT NULL DEFAULT 0, " +
                        "engine_ver TEXT NOT NULL DEFAULT '0', " +
                        "sub_item INTEGER NOT NULL DEFAULT 0, " +
                        "detection BLOB DEFAULT NULL)")
                // pkg is the primary key and several target columns are NOT NULL. A duplicate pkg,
                // or a NULL in file_size, last_modified, engine_ver or subitems, makes this INSERT
                // throw, because an explicitly copied NULL ignores the column DEFAULT.
                database.execSQL("INSERT INTO scanned_apps(pkg, " +
                        "hash, " +
                        "file_size, " +
                        "last_modified, " +
                        "engine_ver, " +
                        "sub_item, " +
                        "detection) SELECT " +
                        "pkg, " +
                        "hash, " +
                        "file_size, " +
                        "last_modified, " +
                        "engine_ver, " +
                        "subitems, " +
                        "detection " +
                        "FROM AppInfo")
                // The drop comes only after the copy, so a failed INSERT throws before AppInfo is
                // removed.
                database.execSQL("DROP TABLE AppInfo")

            }
        }


         /**
          * Returns the cached instance when set; otherwise builds one inside synchronized(this).
          * The password is passed only to SqlCipherUtils; no Room builder here receives a key. The
          * return inside the lambda exits getDatabase directly.
          */
         fun getDatabase(context: Context, password : String = "database_scanned_app_default_pass_phrase"): ScannedAppDB {
            // As Singleton
            return INSTANCE ?: synchronized(this) {
                val instance =

                    if (DBSdkManager.getCommonDataRepository(context).isVsmDatabaseAllowed()) {
                        McLog.d(TAG, "DB in storage")
                        try {
                            // Runs before the builder is configured, so its work on either file
                            // name is complete before Room touches DB_NAME.
                            SqlCipherUtils.decryptIfDBEncrypted(context, DB_NAME_TELSTRA, DB_NAME, password)
                            // allowMainThreadQueries turns off Room's check that throws on
                            // main-thread queries. fallbackToDestructiveMigration recreates the
                            // tables when no registered path reaches version 4.
                            Room.databaseBuilder(
                                context.applicationContext,
                                ScannedAppDB::class.java,
                                DB_NAME
                            )
                                .allowMainThreadQueries()
                                .addMigrations(MIGRATION_3_4,MIGRATION_1_4)
                                .fallbackToDestructiveMigration()
                                .build()
                        } catch (e: Exception) {
                            // A null message gives null, not true, and so falls through to the
                            // rethrow branch. Only this exact text leads to deletion.
                            if (e.message?.contains("file is not a database") == true) {
                                McLog.e(TAG, "Database corrupted. Deleting and recreating...")
                                // Delete the corrupted database file
                                val dbFile = context.getDatabasePath(DB_NAME)
                                if (dbFile.exists()) {
                                    // The Boolean result of delete is ignored, so building
                                    // proceeds even if the file could not be removed.
                                    dbFile.delete()
                                }
                                Room.databaseBuilder(
                                    context.applicationContext,
                                    ScannedAppDB::class.java,
                                    DB_NAME
                                )
                                    .allowMainThreadQueries()
                                    .build()
                            } else {
                                McLog.e(TAG, "Error while opening database $DB_NAME: ${e.message}")
                                // Rethrowing leaves INSTANCE null, so the next call repeats the
                                // whole open sequence.
                                throw e
                            }
                        }
                    } else {
                        McLog.d(TAG, "DB in memory")
                        Room.inMemoryDatabaseBuilder(
                            context.applicationContext,
                                ScannedAppDB::class.java)
                            .allowMainThreadQueries()
                            .build()
                    }

                // Once cached, later calls skip the lock and the repository check, so the
                // storage-or-memory choice made here holds for the rest of the process.
                INSTANCE = instance
                return instance
            }
        }
    }
}
