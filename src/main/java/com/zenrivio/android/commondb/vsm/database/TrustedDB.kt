/*
 * Stores TrustedApp rows in a Room database at version 3 and hands out one cached instance through
 * getDatabase. The open sequence checks whether the common data repository allows VSM storage and
 * calls SqlCipherUtils with both name constants and the password. It then builds the file database
 * with a direct migration from each older version and a destructive fallback. With storage
 * disallowed, the database lives in memory. A file reported as not a database is deleted and
 * recreated; other opening errors are logged and rethrown.
 */
package com.zenrivio.android.commondb.vsm.database

import android.content.Context
import androidx.media3.extractor.mkv.b_2
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zenrivio.android.commondb.vsm.dao.TrustedDao
import com.zenrivio.android.commondb.vsm.util.SqlCipherUtils
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.commondb.DBSdkManager
import com.zenrivio.android.sdk.commondb.model.TrustedApp

/**
 * Database for TrustedApps
 */
@Database(entities = [TrustedApp::class], version = 3, exportSchema = true)
abstract class TrustedDB : RoomDatabase() {
    /**
     * Get trusted database Data access object
     */
    abstract fun trustedDao() : TrustedDao

    /**
     * INSTANCE is volatile, so a thread reading it outside the lock sees the instance the building
     * thread stored.
     */
    companion object {
        // For Singleton instantiation
        @Volatile
        private var INSTANCE: TrustedDB? = null
        private const val TAG = "TrustedDB"

         /**
          * Public. It names the Room file and is the path deleted on corruption.
          */
         const val DB_NAME = "trustedPUPDB"
        /**
         * Only passed to SqlCipherUtils alongside DB_NAME.
         */
        private const val DB_NAME_TELSTRA = "trusted_app_db"

        /**
         * The statements passed to b_2.B give trusted_app the version 3 definition. A NULL type in
         * the old table would break NOT NULL, since an explicitly copied NULL ignores DEFAULT 0.
         */
        private val MIGRATION_1_3 = object : Migration(1, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                McLog.d(TAG, "Migrated from Version 1 to 3")
                // Rebuilds trusted_app through a temporary table
                b_2.B(database,
                    "CREATE TABLE IF NOT EXISTS trusted_app_temp (pkg TEXT PRIMARY KEY NOT NULL, " +
                            "type INTEGER NOT NULL DEFAULT 0, " +
                            "infection TEXT DEFAULT NULL)",
                    "INSERT INTO trusted_app_temp(pkg, " +
                            "type, " +
                            "infection) SELECT " +
                            "pkg, " +
                            "type, " +
                            "infection " +
                            "FROM trusted_app",
                    "DROP TABLE trusted_app",
                    "ALTER TABLE trusted_app_temp  RENAME TO trusted_app")
            }
        }

        /**
         * Creates the target table directly and drops the source afterwards, so unlike the 1→3
         * step no rename is needed.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Moves rows from the old AppTrustInfoBrief table into trusted_app

                database.execSQL("CREATE TABLE IF NOT EXISTS trusted_app (pkg TEXT PRIMARY KEY NOT NULL, " +
                        "type INTEGER NOT NULL DEFAULT 0, " +
                        "infection TEXT DEFAULT NULL)")

                // pkg is the primary key, so a duplicate pkg in AppTrustInfoBrief makes this
                // INSERT throw before the drop runs.
                database.execSQL("INSERT INTO trusted_app(pkg, " +
                        "type, " +
                        "infection) SELECT " +
                        "pkg, " +
                        "type, " +
                        "infection " +
                        "FROM AppTrustInfoBrief")
                database.execSQL("DROP TABLE AppTrustInfoBrief")

            }
        }
         /**
          * Versions 1 and 2 each have a direct step to 3, so files at those versions keep their
          * rows. The destructive fallback covers versions with no registered path. The password
          * reaches only SqlCipherUtils.
          */
         fun getDatabase(context: Context, password : String = "database_trusted_default_pass_phrase"): TrustedDB {
            // As Singleton
            return INSTANCE ?: synchronized(this) {
                val instance =
                    if (DBSdkManager.getCommonDataRepository(context).isVsmDatabaseAllowed()) {
                        McLog.d(TAG, "DB in storage")

                        try {
                            // Inside try, so its exceptions go through the same corruption check
                            // as Room's.
                            SqlCipherUtils.decryptIfDBEncrypted(context, DB_NAME_TELSTRA, DB_NAME, password)
                            Room.databaseBuilder(
                                context.applicationContext,
                                TrustedDB::class.java,
                                DB_NAME
                            )
                                .allowMainThreadQueries()
                                .addMigrations(MIGRATION_2_3, MIGRATION_1_3)
                                .fallbackToDestructiveMigration()
                                .build()
                        } catch (e: Exception) {
                            // A null message evaluates to null, not true, and leads to the rethrow
                            // branch.
                            if (e.message?.contains("file is not a database") == true) {
                                McLog.e(TAG, "Database corrupted. Deleting and recreating...")
                                // Delete the corrupted database file
                                val dbFile = context.getDatabasePath(DB_NAME)
                                if (dbFile.exists()) {
                                    // The delete result is ignored; rebuilding proceeds even if
                                    // the file remains.
                                    dbFile.delete()
                                }
                                Room.databaseBuilder(
                                    context.applicationContext,
                                    TrustedDB::class.java,
                                    DB_NAME
                                )
                                    .allowMainThreadQueries()
                                    .build()
                            } else {
                                McLog.e(TAG, "Error while opening database $DB_NAME: ${e.message}")
                                // INSTANCE stays null, so the next call repeats the whole open
                                // sequence.
                                throw e
                            }
                        }
                    } else {
                        McLog.d(TAG, "DB in memory")
                        // Skips SqlCipherUtils and migrations, and the data lasts only as long as
                        // the process.
                        Room.inMemoryDatabaseBuilder(
                            context.applicationContext,
                                TrustedDB::class.java)
                            .allowMainThreadQueries()
                            .build()
                    }

                // Once cached, later calls skip the lock and the repository check for the rest of
                // the process.
                INSTANCE = instance
                return instance
            }
        }
    }
}
