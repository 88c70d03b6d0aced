/*
 * Builds and caches one Room database of ScanItem rows in the pending_scan table, reached through
 * pendingScanDao. On the call that builds it, getDatabase checks whether the common data
 * repository allows the VSM database. If it does, an encrypted file goes to SqlCipherUtils, a
 * 1-to-2 migration chosen by that check is registered, and a file-backed database named DB_NAME is
 * built. If it does not, an in-memory database is built instead. A "file is not a database"
 * failure deletes the file and builds it again empty, and the result is held in INSTANCE.
 */
package com.zenrivio.android.commondb.vsm.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zenrivio.android.commondb.vsm.dao.PendingScanDao
import com.zenrivio.android.commondb.vsm.util.SqlCipherUtils
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.commondb.DBSdkManager
import com.zenrivio.android.sdk.commondb.model.ScanItem

/**
 * Opening a version 1 file runs the migration from getMigration1To2, after which Room checks the
 * resulting tables against ScanItem and throws if they differ.
 */
@Database(entities = [ScanItem::class], version = 2, exportSchema = true)
abstract class McsPendingScanDB : RoomDatabase() {

    companion object {
        private val TAG = "McsPendingScanDB"
        private val DB_NAME_TELSTRA = "mcs_pending_scan_db"
        /**
         * The on-disk name is upper case, unlike the lower-case name passed as the old name in the
         * decrypt call below.
         */
        const val DB_NAME: String = "MCSPSCANDB"

        @Volatile
        private var INSTANCE: McsPendingScanDB? = null

        @JvmStatic
        fun getDatabase(context: Context,
                        password: String = "database_mcs_pending_default_pass_phrase"): McsPendingScanDB {
            return INSTANCE ?: synchronized(this) {
                val instance : McsPendingScanDB = if (DBSdkManager.getCommonDataRepository(context).isVsmDatabaseAllowed()) {
                    McLog.d(TAG, "DB in storage")
                    try {
                        // This Boolean decides both whether decryptDB runs and which of the two
                        // 1-to-2 migrations is registered.
                        val isEncrypted = SqlCipherUtils.isDBEncrypted(context, DB_NAME)
                        if(isEncrypted) {
                            SqlCipherUtils.decryptDB(context, "mcs_pending_scan_db" /*oldDbName*/, "MCSPSCANDB" /*newDbName*/,
                                    password)
                        }
                        // The registered migration keeps rows across 1→2; any other gap without a
                        // path falls back to dropping and recreating every table.
                        Room.databaseBuilder(
                            context.applicationContext,
                            McsPendingScanDB::class.java,
                            DB_NAME
                        ).allowMainThreadQueries().addMigrations(getMigration1To2(isEncrypted)).fallbackToDestructiveMigration()
                            .build()
                    } catch (e: Exception) {
                        // Other failures are logged and rethrown without caching an instance, so a
                        // later call retries the whole sequence.
                        if (e.message?.contains("file is not a database") == true) {
                            McLog.e(TAG, "Database corrupted. Deleting and recreating...")
                            val dbFile = context.getDatabasePath(DB_NAME)
                            if (dbFile.exists()) {
                                dbFile.delete()
                            }
                            // Built without migrations, since the deleted file is created fresh at
                            // version 2.
                            Room.databaseBuilder(
                                context.applicationContext,
                                McsPendingScanDB::class.java,
                                DB_NAME
                            ).allowMainThreadQueries().build()
                        } else {
                            McLog.e(TAG, "Error while opening database $DB_NAME: ${e.message}")
                            throw e
                        }
                    }
                } else {
                    // Rows kept in memory vanish when the process ends, and the password is not
                    // used.
                    McLog.d(TAG, "DB in memory")
                    Room.inMemoryDatabaseBuilder(context.applicationContext,
                            McsPendingScanDB::class.java).allowMainThreadQueries().build()
                }
                INSTANCE = instance
                instance
            }
        }

        /**
         * The encrypted branch expects a version 1 table named pending_scan with a scan_type
         * column and rebuilds it through pending_scan_temp; the plain branch expects a table
         * PendingScan with a scantype column.
         */
        private fun getMigration1To2(isDBEncrypted: Boolean): Migration {
            return if (isDBEncrypted) object : Migration(1,2) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // Create the new table
                    McLog.d(TAG,"Migrated database from Version 1 to 2")
                    // The column set is the version 2 layout: pkg is a non-null primary key, and
                    // scanners and scan_type default to 0.
                    database.execSQL("CREATE TABLE IF NOT EXISTS " +
                            "pending_scan_temp (pkg TEXT PRIMARY KEY NOT NULL, scanners INTEGER NOT NULL DEFAULT " +
                            "0, scan_type INTEGER NOT NULL DEFAULT 0)")

                    // Copy the data
                    database.execSQL("INSERT INTO pending_scan_temp (pkg, scanners, scan_type) " +
                            "SELECT pkg, scanners, scan_type FROM pending_scan")

                    // Remove the old table
                    database.execSQL("DROP TABLE pending_scan")

                    // Change the table name to the correct one
                    database.execSQL("ALTER TABLE pending_scan_temp  RENAME TO pending_scan")

                    // Create the index
                    database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS pkg_index ON pending_scan (pkg)")
                }
            } else object : Migration(1,2) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // Create the new table
                    McLog.d(TAG,"Migrate db from 1 to 2")
                    // Because the target name is new here, no rename step follows; a PendingScan
                    // row ('com.example.app', 3, 1) lands in pending_scan as pkg
                    // 'com.example.app', scanners 3, scan_type 1.
                    database.execSQL("CREATE TABLE IF NOT EXISTS " +
                            "pending_scan (pkg TEXT PRIMARY KEY NOT NULL, scanners INTEGER NOT NULL DEFAULT " +
                            "0, scan_type INTEGER NOT NULL DEFAULT 0)")

                    // Copy the data
                    database.execSQL("INSERT INTO pending_scan (pkg, scanners, scan_type) " +
                            "SELECT pkg, scanners, scantype FROM PendingScan")

                    // Remove the old table
                    database.execSQL("DROP TABLE PendingScan")

                    // Create the index
                    database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS pkg_index ON pending_scan (pkg)")
                }
            }
        }
    }

    /**
     * Room generates the body, returning a DAO that runs its queries on this database.
     */
    abstract fun pendingScanDao(): PendingScanDao
}
