/*
 * Builds and caches one Room database of QuarantinedThreat rows at version 4, reached through
 * quarantinedDao. When the common data repository allows the VSM database, getDatabase lets
 * SqlCipherUtils handle a file under the older name, then builds a file-backed database with three
 * migrations. Otherwise it builds an in-memory database. Room chains the migrations by start
 * version, so a version 1 file runs 1→3 then 3→4, and a version 2 file runs 2→3 then 3→4. A "file
 * is not a database" failure deletes the file and recreates it empty, and the built instance is
 * kept in INSTANCE.
 */
package com.zenrivio.android.commondb.vsm.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zenrivio.android.commondb.vsm.dao.QuarantinedDao
import com.zenrivio.android.commondb.vsm.util.SqlCipherUtils
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.commondb.DBSdkManager
import com.zenrivio.android.sdk.commondb.model.QuarantinedThreat

/**
 * Implementation of RoomDatabase for Quarantined Threat database.
 */
@Database(entities = [QuarantinedThreat::class], version = 4, exportSchema = true)
abstract class QuarantineDB : RoomDatabase() {

    companion object {

        private val TAG = "QuarantineDB"

        const val DB_NAME: String = "vsm.qrt"

        @Volatile
        private var INSTANCE: QuarantineDB? = null

        /**
         * Older file name given to SqlCipherUtils as the source; Room itself opens DB_NAME.
         */
        private val DB_NAME_TELSTRA = "quarantined"
        /**
         * Name of the index that MIGRATION_1_3 removes.
         */
        private const val QUARANTINED_INDEX = "index_quarantined_pkg"

        private val MIGRATION_1_3 = object : Migration(1, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                McLog.d(TAG, "Migrated from Version 1 to 3")
                // Dropping the index is the only change, so the tables of a version 1 file are
                // left as they are; IF EXISTS lets the step pass when the index is absent.
                database.execSQL("DROP INDEX IF EXISTS  $QUARANTINED_INDEX")
            }
        }

        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                McLog.d(TAG, "Migrate db from 2 to 3")

                // IF NOT EXISTS lets this step run when quarantined already exists, in which case
                // the rows below are added to that table.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS quarantined " +
                        "(pkg TEXT PRIMARY KEY NOT NULL, threat_name TEXT NOT NULL, " +
                        "threat_type TEXT NOT NULL, threat_variant TEXT DEFAULT NULL, " +
                        "threat_path TEXT DEFAULT NULL, meta TEXT DEFAULT NULL)"
                )
                database.execSQL(
                    "INSERT INTO quarantined (pkg, threat_name, threat_type, " +
                        "threat_variant, threat_path, meta) SELECT pkg, " +
                        "threat_name, threat_type, threat_variant, threat_path, meta FROM " +
                        "tbl_quarantined"
                )
                // Dropped only after the copy so the rows survive; no rename is needed because the
                // copy target already has the final name.
                database.execSQL("DROP TABLE tbl_quarantined")
            }
        }

        private val MIGRATION_3_4 = object : Migration(3, 4) {

            override fun migrate(database: SupportSQLiteDatabase) {
                McLog.d(TAG, "Migrate db from 3 to 4")
                // Adds threat_description, threat_short_description and threat_risk as nullable
                // columns with no default.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS quarantined_temp " +
                        "(pkg TEXT PRIMARY KEY NOT NULL, threat_name TEXT NOT NULL, " +
                        "threat_type TEXT NOT NULL, threat_variant TEXT DEFAULT NULL, " +
                        "threat_path TEXT DEFAULT NULL, threat_description TEXT, " +
                        "threat_short_description TEXT, threat_risk TEXT, " +
                        "meta TEXT DEFAULT NULL)"
                )
                // The new columns are left out of the INSERT, so each copied row gets NULL in
                // them: a row with pkg 'a', threat_name 'X' and threat_type 'T' keeps those
                // values, and its three new fields are NULL.
                database.execSQL(
                    "INSERT INTO quarantined_temp " +
                        "(pkg, threat_name, threat_type, threat_variant, threat_path, " +
                        "meta) SELECT pkg, threat_name, threat_type, threat_variant, " +
                        "threat_path, meta FROM quarantined"
                )
                database.execSQL("DROP TABLE quarantined")
                // The rename gives the rebuilt table the name Room expects; it runs after the drop
                // so the name is free.
                database.execSQL("ALTER TABLE quarantined_temp  RENAME TO quarantined")
            }
        }

        /**
         * Once INSTANCE is set, the call returns it unchanged, whatever context and password are
         * passed.
         */
        @JvmStatic
        fun getDatabase(
            context: Context,
            password: String = "database_quarantine_default_pass_phrase"
        ): QuarantineDB {
            // @Volatile - Writes to this property are immediately visible to other threads
            return INSTANCE ?: synchronized(this) {
                val instance: QuarantineDB =
                    if (DBSdkManager.getCommonDataRepository(context).isVsmDatabaseAllowed()) {
                        McLog.d(TAG, "DB in storage")
                        try {
                            // Here checking and decrypting are one call, and no migration choice
                            // depends on its result.
                            SqlCipherUtils.decryptIfDBEncrypted(context, DB_NAME_TELSTRA,
                                    DB_NAME, password)

                            // The order of addMigrations does not decide the path; a version gap
                            // none of them covers falls back to dropping and recreating all
                            // tables.
                            Room.databaseBuilder(
                                context.applicationContext,
                                QuarantineDB::class.java,
                                DB_NAME
                            ).allowMainThreadQueries().addMigrations(
                                MIGRATION_2_3,
                                MIGRATION_1_3,
                                MIGRATION_3_4
                            ).fallbackToDestructiveMigration().build()
                        } catch (e: Exception) {
                            // Other exceptions are logged and rethrown, leaving INSTANCE null so
                            // the next call retries.
                            if (e.message?.contains("file is not a database") == true) {
                                McLog.e(TAG, "Database corrupted. Deleting and recreating...")
                                val dbFile = context.getDatabasePath(DB_NAME)
                                if (dbFile.exists()) {
                                    dbFile.delete()
                                }
                                // No migrations are needed here, because the file was just deleted
                                // and Room creates it at version 4.
                                Room.databaseBuilder(
                                    context.applicationContext,
                                    QuarantineDB::class.java,
                                    DB_NAME
                                ).allowMainThreadQueries().build()
                            } else {
                                McLog.e(TAG, "Error while opening database $DB_NAME: ${e.message}")
                                throw e
                            }
                        }
                    } else {
                        McLog.d(TAG, "DB in memory")
                        // Rows exist only for the life of the process, and the password is unused.
                        Room.inMemoryDatabaseBuilder(
                            context.applicationContext,
                            QuarantineDB::class.java
                        ).allowMainThreadQueries().build()
                    }
                INSTANCE = instance
                instance
            }
        }
    }

    /**
     * @return the DAO to access quarantined threats
     */
    abstract fun quarantinedDao(): QuarantinedDao
}
