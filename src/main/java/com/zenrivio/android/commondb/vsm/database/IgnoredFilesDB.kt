/*
 * Builds and caches one Room database of IgnoredFile rows, reached through ignoredFileDao.
 * getDatabase first asks the common data repository whether the VSM database is allowed. If it is,
 * an encrypted file is handed to SqlCipherUtils, a version 1 to 2 migration matching that check is
 * registered, and a file-backed database is built. If it is not, an in-memory database is built
 * instead. A failure whose message says "file is not a database" deletes the file and recreates it
 * empty, and the built instance is stored in INSTANCE for later calls to return.
 */
package com.zenrivio.android.commondb.vsm.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zenrivio.android.commondb.vsm.dao.IgnoredFileDao
import com.zenrivio.android.commondb.vsm.util.SqlCipherUtils
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.commondb.DBSdkManager
import com.zenrivio.android.sdk.commondb.model.IgnoredFile

/**
 * Implementation of RoomDatabase for IgnoredFile database.
 */
@Database(entities = [IgnoredFile::class], version = 2, exportSchema = true)
abstract class IgnoredFilesDB : RoomDatabase() {

    companion object {

        private val TAG = "IgnoredFilesDB"
        /**
         * Holds the same text as DB_NAME, so the decrypt call below receives one file name as both
         * its old and its new name.
         */
        private val DB_NAME_TELSTRA = "ignored_files_db"
        /**
         * File name Room opens in the app's database directory; it is also the file deleted when
         * the corruption message is seen.
         */
        const val DB_NAME: String = "ignored_files_db"

        /**
         * Lets a thread that reads INSTANCE outside the synchronized block see an instance another
         * thread has already stored.
         */
        @Volatile
        private var INSTANCE: IgnoredFilesDB? = null

        /**
         * Once INSTANCE is set, the call returns it at once and ignores context and password; the
         * password only matters on the building call, and only for an encrypted file.
         */
        @JvmStatic
        fun getDatabase(context: Context,
                        password: String = "database_ignored_file_default_pass_phrase"): IgnoredFilesDB {
            //@Volatile - Writes to this property are immediately visible to other threads

            return INSTANCE ?: synchronized(this) {
                // The storage choice is made once, at build time, so a later change in
                // isVsmDatabaseAllowed does not replace the cached instance.
                val instance: IgnoredFilesDB = if (DBSdkManager.getCommonDataRepository(context).isVsmDatabaseAllowed()) {
                    McLog.d(TAG, "DB in storage")
                    try {
                        // This Boolean also picks which 1-to-2 migration is registered, so it has
                        // to be computed before the builder runs.
                        val isEncrypted = SqlCipherUtils.isDBEncrypted(context, DB_NAME_TELSTRA)
                        if (isEncrypted) {
                            SqlCipherUtils.decryptDB(
                                context, DB_NAME_TELSTRA /*oldDbName*/, DB_NAME /*newDbName*/,
                                password
                            )
                        }
                        // allowMainThreadQueries lets the DAO run on the UI thread; the registered
                        // migration keeps rows across 1→2, while fallbackToDestructiveMigration
                        // lets Room drop and recreate tables for any version gap that has no
                        // registered path.
                        Room.databaseBuilder(
                            context.applicationContext,
                            IgnoredFilesDB::class.java, DB_NAME
                        ).allowMainThreadQueries().addMigrations(getMigration1To2(isEncrypted)).fallbackToDestructiveMigration().build()
                    } catch (e: Exception) {
                        // Recovery depends only on this message text; any other exception is
                        // logged and rethrown, and INSTANCE stays null so the next call tries
                        // again.
                        if (e.message?.contains("file is not a database") == true) {
                            McLog.e(TAG, "Database corrupted. Deleting and recreating...")
                            val dbFile = context.getDatabasePath(DB_NAME)
                            if (dbFile.exists()) {
                                // With the file gone, the rebuild below starts empty at version 2
                                // and needs no migration, so the stored ignored files are lost.
                                dbFile.delete()
                            }
                            Room.databaseBuilder(
                                context.applicationContext,
                                IgnoredFilesDB::class.java, DB_NAME
                            ).allowMainThreadQueries().build()
                        } else {
                            McLog.e(TAG, "Error while opening database $DB_NAME: ${e.message}")
                            throw e
                        }
                    }
                } else {
                    McLog.d(TAG, "DB in memory")
                    // An in-memory database keeps rows only for the life of the process, and
                    // neither the password nor the migration is used.
                    Room.inMemoryDatabaseBuilder(context.applicationContext,
                            IgnoredFilesDB::class.java).allowMainThreadQueries().build()
                }
                INSTANCE = instance
                instance
            }
        }

        /**
         * Both branches rebuild ignored_files through create, copy, drop and rename; they differ
         * only in the casing of threat_Name in the SELECT, which SQLite matches case-insensitively
         * to the same column.
         */
        private fun getMigration1To2(isDBEncrypted: Boolean): Migration {
            return if (isDBEncrypted) object : Migration(1,2) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // Create the new table
                    McLog.d(TAG, "Migrated database from Version 1 to 2")
                    // The temp table has the version 2 column set, with infection_id as a non-null
                    // primary key and threat_variant and meta defaulting to NULL; rows are copied
                    // before the DROP so none are lost.
                    database.execSQL("CREATE TABLE IF NOT EXISTS ignored_files_temp (infection_id TEXT PRIMARY KEY NOT NULL, path TEXT " +
                        "NOT NULL, threat_name TEXT NOT NULL, threat_type TEXT NOT NULL, threat_variant TEXT DEFAULT NULL, meta TEXT DEFAULT NULL)")
                    // Copy the data
                    database.execSQL("INSERT INTO ignored_files_temp (infection_id, path, threat_name, threat_type, " +
                            "threat_variant, meta) SELECT infection_id, path, threat_Name, threat_type, threat_variant, meta FROM ignored_files")
                    // Remove the old table
                    database.execSQL("DROP TABLE ignored_files")
                    // Change the table name to the correct one
                    database.execSQL("ALTER TABLE ignored_files_temp  RENAME TO ignored_files")
                }
            } else object : Migration(1,2) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // Create the new table
                    McLog.d(TAG, "Migrate db from 1 to 2")
                    database.execSQL("CREATE TABLE IF NOT EXISTS ignored_files_temp (infection_id TEXT PRIMARY KEY NOT NULL, path TEXT " +
                            "NOT NULL, threat_name TEXT NOT NULL, threat_type TEXT NOT NULL, threat_variant TEXT DEFAULT NULL, meta TEXT DEFAULT NULL)")
                    // Copy the data
                    database.execSQL("INSERT INTO ignored_files_temp (infection_id, path, threat_name, threat_type, " +
                            "threat_variant, meta) SELECT infection_id, path, threat_name, threat_type, threat_variant, meta FROM ignored_files")
                    // Remove the old table
                    database.execSQL("DROP TABLE ignored_files")
                    // Change the table name to the correct one
                    database.execSQL("ALTER TABLE ignored_files_temp  RENAME TO ignored_files")
                }
            }
        }
    }

    /**
     * @return the DAO to access ignored files
     */
    abstract fun ignoredFileDao(): IgnoredFileDao
}
