/*
 * Keeps threats and three kinds of insight records, for scans, detections and remediations, in one
 * Room database at version 5, each table reached through its own DAO. getDatabase checks the
 * common data repository, calls SqlCipherUtils with both name constants and the password, and
 * builds a file database with four chained migrations and a destructive fallback. It then caches
 * the result in INSTANCE. When storage is disallowed, an in-memory database is built instead. An
 * open failure reporting "file is not a database" deletes DB_NAME and rebuilds it; other failures
 * are logged and rethrown.
 */
package com.zenrivio.android.commondb.vsm.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zenrivio.android.commondb.vsm.dao.DetectionInsightDao
import com.zenrivio.android.commondb.vsm.dao.RemediationInsightDao
import com.zenrivio.android.commondb.vsm.dao.ScanInsightDao
import com.zenrivio.android.commondb.vsm.dao.ThreatDao
import com.zenrivio.android.commondb.vsm.util.SqlCipherUtils
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.commondb.DBSdkManager
import com.zenrivio.android.sdk.commondb.model.DetectionInsight
import com.zenrivio.android.sdk.commondb.model.RemediationInsight
import com.zenrivio.android.sdk.commondb.model.ScanInsight
import com.zenrivio.android.sdk.commondb.model.Threat

/**
 * Threat database
 */
@Database(entities = [Threat::class,
    ScanInsight::class, DetectionInsight::class, RemediationInsight::class],
    version = 5, exportSchema = true)
/**
 * Room compares the schema left by the migrations with the four listed entities when the database
 * opens. Any change to an entity therefore needs a new version and a matching migration.
 */
abstract class ThreatDB : RoomDatabase() {
    abstract fun threatDao() : ThreatDao
    abstract fun scanInsightDao() : ScanInsightDao
    abstract fun detectionInsightDao() : DetectionInsightDao
    abstract fun remediationInsightDao(): RemediationInsightDao

    /**
     * INSTANCE is volatile, so a thread reading it outside the lock sees the instance the building
     * thread stored.
     */
    companion object {
        // For Singleton instantiation
        @Volatile
        private var INSTANCE: ThreatDB? = null
        private const val TAG = "ThreatDB"

         /**
          * Public. It names the Room file and is the path deleted when the file is reported as
          * corrupted.
          */
         const val DB_NAME = "DSF_THREAT_DB"
        /**
         * Only ever passed to SqlCipherUtils together with DB_NAME.
         */
        private const val DB_NAME_TELSTRA = "dsf_threat_db"

        /**
         * The schema does not change from 1 to 2, but the step must stay registered. Without it, a
         * version 1 file would have no path, and the destructive fallback would erase its threats.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Nothing to change
                McLog.d(TAG, "Migrated from Version 1 to 2")
            }
        }

        /**
         * Rebuilds threat around an autoincrementing rowid key.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF NOT EXISTS means a leftover threat_temp with different columns would be
                // reused as is instead of replaced.
                database.execSQL("CREATE TABLE IF NOT EXISTS threat_temp (rowid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "content_type TEXT NOT NULL, " +
                        "content_id TEXT NOT NULL, " +
                        "threat_type TEXT NOT NULL, " +
                        "threat_name TEXT, " +
                        "threat_variant TEXT, " +
                        "threat_path TEXT, " +
                        "threat_weight INTEGER, " +
                        "threat_host_obj_name TEXT, " +
                        "meta BLOB)")
                // rowid is left out of both column lists, so SQLite assigns new rowid values to
                // the copied rows and the old keys are not kept. A NULL in content_type,
                // content_id or threat_type makes the INSERT throw, because the new table declares
                // those columns NOT NULL.
                val sql = "INSERT INTO threat_temp (content_type, " +
                        "content_id" + ", " +
                        "threat_type" + ", " +
                        "threat_name" + ", " +
                        "threat_variant" + ", " +
                        "threat_path" + ", " +
                        "threat_weight" + ", " +
                        "threat_host_obj_name" + ", " +
                        "meta" + ")" +
                        " SELECT " + "content_type" + ", " +
                        "content_id" + ", " +
                        "threat_type" + ", " +
                        "threat_name" + ", " +
                        "threat_variant" + ", " +
                        "threat_path" + ", " +
                        "threat_weight" + ", " +
                        "threat_host_obj_name" + ", " +
                        "meta" +
                        " FROM " + "threat"
                database.execSQL(sql)
                // Each execSQL throws on failure, so threat is dropped only after the copy has
                // succeeded.
                database.execSQL("DROP TABLE threat")
                // Renaming last gives the rebuilt table the name threat again, now with the
                // version 3 definition.
                database.execSQL("ALTER TABLE threat_temp  RENAME TO threat")
            }
        }

        /**
         * Adds the three insight tables and leaves threat untouched. Because of IF NOT EXISTS, any
         * statement whose table is already present does nothing, whatever that table's columns
         * are.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS detection_insight (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "content_type TEXT NOT NULL, " +
                        "threat_type TEXT NOT NULL, " +
                        "time_stamp INTEGER NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS scan_insight (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "content_type TEXT NOT NULL, " +
                        "object_count INTEGER NOT NULL, " +
                        "time_stamp INTEGER NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS remediation_insight (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "remediation_type TEXT NOT NULL, " +
                        "time_stamp INTEGER NOT NULL)")
            }
        }
        /**
         * Rebuilds threat once more, adding threat_description, threat_short_description and
         * threat_risk.
         */
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // threat_temp was renamed to threat in the version 3 step, so this creates a fresh
                // temporary table.
                database.execSQL("CREATE TABLE IF NOT EXISTS threat_temp (rowid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "content_type TEXT NOT NULL, " +
                        "content_id TEXT NOT NULL, " +
                        "threat_type TEXT NOT NULL, " +
                        "threat_name TEXT, " +
                        "threat_variant TEXT, " +
                        "threat_path TEXT, " +
                        "threat_weight INTEGER, " +
                        "threat_host_obj_name TEXT, " +
                        "threat_description TEXT, " +
                        "threat_short_description TEXT, " +
                        "threat_risk TEXT, " +
                        "meta BLOB)")
                // The three new columns are not in the copy, so every migrated row holds NULL in
                // all of them, and rowid values are reassigned again.
                val sql = "INSERT INTO threat_temp (content_type, " +
                        "content_id" + ", " +
                        "threat_type" + ", " +
                        "threat_name" + ", " +
                        "threat_variant" + ", " +
                        "threat_path" + ", " +
                        "threat_weight" + ", " +
                        "threat_host_obj_name" + ", " +
                        "meta" + ")" +
                        " SELECT " + "content_type" + ", " +
                        "content_id" + ", " +
                        "threat_type" + ", " +
                        "threat_name" + ", " +
                        "threat_variant" + ", " +
                        "threat_path" + ", " +
                        "threat_weight" + ", " +
                        "threat_host_obj_name" + ", " +
                        "meta" +
                        " FROM " + "threat"
                database.execSQL(sql)
                database.execSQL("DROP TABLE threat")
                database.execSQL("ALTER TABLE threat_temp  RENAME TO threat")
            }
        }
         /**
          * Returns the cached instance or builds one under the companion lock. Room runs the
          * registered steps in order on first open; a version 2 file, for example, runs 2→3, 3→4
          * and 4→5 before any DAO query. The password reaches only SqlCipherUtils.
          */
         fun getDatabase(context: Context, password : String = "database_threat_default_pass_phrase"): ThreatDB {
            // As Singleton
            return INSTANCE ?: synchronized(this) {
                val instance =
                    if (DBSdkManager.getCommonDataRepository(context).isVsmDatabaseAllowed()) {
                        McLog.d(TAG, "DB in storage")
                        try {
                            // Placed inside try, so an exception from this call takes the same
                            // corruption check as one from building.
                            SqlCipherUtils.decryptIfDBEncrypted(context, DB_NAME_TELSTRA, DB_NAME, password)
                            Room.databaseBuilder(
                                context.applicationContext,
                                ThreatDB::class.java,
                                DB_NAME
                            )
                                .allowMainThreadQueries()
                                .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5)
                                .fallbackToDestructiveMigration().build()
                        } catch (e: Exception) {
                            // A null message evaluates to null, not true, and so goes to the
                            // rethrow branch.
                            if (e.message?.contains("file is not a database") == true) {
                                McLog.e(TAG, "Database corrupted. Deleting and recreating...")
                                // Delete the corrupted database file
                                val dbFile = context.getDatabasePath(DB_NAME)
                                if (dbFile.exists()) {
                                    // The delete result is not checked; the rebuild below proceeds
                                    // either way.
                                    dbFile.delete()
                                }
                                // Builds against the now-missing path, so Room creates a new empty
                                // file at version 5 on first open.
                                Room.databaseBuilder(
                                    context.applicationContext,
                                    ThreatDB::class.java,
                                    DB_NAME
                                )
                                    .allowMainThreadQueries()
                                    .build()
                            } else {
                                McLog.e(TAG, "Error while opening database $DB_NAME: ${e.message}")
                                // Rethrowing leaves INSTANCE null, so the next call tries the
                                // whole sequence again.
                                throw e
                            }
                        }
                    } else {
                            McLog.d(TAG, "DB in memory")
                            Room.inMemoryDatabaseBuilder(
                                    context.applicationContext,
                                    ThreatDB::class.java)
                                .allowMainThreadQueries()
                                    .build()

                    }
                // Once cached, later calls return before the lock, so the storage-or-memory choice
                // is fixed for the rest of the process.
                INSTANCE = instance
                return instance
            }
        }
    }
}
