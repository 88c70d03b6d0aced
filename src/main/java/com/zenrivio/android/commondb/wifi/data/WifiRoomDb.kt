/*
 * Provides an encrypted Room database holding Wi-Fi scan, history and cache rows, opened through
 * the SQLCipher open helper with the passphrase converted to UTF-8 bytes. getInstance is the entry
 * point. It pauses briefly, then asks DBSdkManager whether an on-disk Wi-Fi database is allowed.
 * If so, it builds one shared file-backed instance; otherwise it returns a fresh in-memory
 * database that is not kept. The file build registers migrations from version 1 up to DB_VERSION,
 * and a "file is not a database" failure deletes the file and builds again without migrations.
 */
package com.zenrivio.android.commondb.wifi.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.commondb.DBSdkManager
import com.zenrivio.android.sdk.commondb.model.WifiCacheInfo
import com.zenrivio.android.sdk.commondb.model.WifiHistoryInfo
import com.zenrivio.android.sdk.commondb.model.WifiScanInfo
import java.nio.CharBuffer
import java.nio.charset.Charset
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

private const val TAG = "WifiRoomDb"

/**
 * Three entities map to three tables, one per DAO below. Raising DB_VERSION needs a matching
 * Migration in addMigrations; otherwise fallbackToDestructiveMigration drops the existing tables
 * and their data.
 */
@Database(entities = [WifiScanInfo::class, WifiHistoryInfo::class, WifiCacheInfo::class], version = WifiRoomDb.DB_VERSION, exportSchema = true)
abstract class WifiRoomDb : RoomDatabase() {

    /**
     * Room generates the implementations of these abstract DAO accessors when it builds the
     * database.
     */
    abstract fun wifiDao(): WifiDao

    abstract fun wifiHistoryDao(): WifiHistoryDao

    abstract fun wifiCacheDao(): WifiCacheDao

    companion object {
        @Volatile
        private var INSTANCE: WifiRoomDb? = null
        const val DB_VERSION = 6
        const val DB_NAME = "wifi_db"

        /**
         * Blocks the calling thread for 200 ms. Any exception from sleep is only logged, so the
         * caller carries on either way.
         */
        private fun justWait() {
            McLog.d(TAG, "Waiting")
            try {
                Thread.sleep(200)
                McLog.d(TAG, "Waiting done")
            } catch (e: Exception) {
                McLog.d(TAG, "Waiting exception:" + e.message)
                McLog.e(TAG, "error: " + e.message)
            }
        }

        /**
         * Every call sleeps and re-encodes the passphrase, even when INSTANCE already exists. The
         * lock is on the companion object. If the database is not allowed, each call returns a new
         * in-memory database, so data does not carry over between calls.
         */
        fun getInstance(context: Context, password: String = "database_wifi_scan_default_passphrase"): WifiRoomDb {
            justWait()
            val passPhraseChar = password.toCharArray()
            // An empty password yields null here, because getBytes returns null for zero chars.
            val passphraseBytes = getBytes(passPhraseChar)
            val factory = SupportOpenHelperFactory(passphraseBytes)

            if (INSTANCE == null) {
                synchronized(this) {
                    // The permission check happens inside the lock and only while no shared
                    // instance exists. Once INSTANCE is set, later calls skip the check.
                    if (DBSdkManager.getCommonDataRepository(context).isWifiDatabaseAllowed()) {
                        McLog.d(TAG, "isDatabaseAllowed")
                        try {
                        // applicationContext is used so the long-lived instance does not hold onto
                        // the caller's context. The sqlcipher native library is loaded before the
                        // factory is attached.
                        INSTANCE = Room.databaseBuilder(context.applicationContext, WifiRoomDb::class.java, DB_NAME).also {
                            System.loadLibrary("sqlcipher")
                            it.openHelperFactory(factory)
                        }.addMigrations(
                            MIGRATION_1_2, MIGRATION_1_3,
                            MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6
                        )
                            .fallbackToDestructiveMigration()
                            .build()
                        } catch (e: Exception) {
                            // Only this message text triggers recovery. Every other exception is
                            // logged and rethrown to the caller.
                            if (e.message != null && e.message!!.contains("file is not a database")) {
                                McLog.e(TAG, "Database corrupted. Deleting and recreating...")
                                val dbFile = context.getDatabasePath(DB_NAME)
                                if (dbFile.exists()) {
                                    // Removing the file discards all stored Wi-Fi data, so the
                                    // retry below starts from an empty database at DB_VERSION.
                                    dbFile.delete()
                                }
                                // Retry building
                                INSTANCE = Room.databaseBuilder(context.applicationContext, WifiRoomDb::class.java, DB_NAME).also {
                                    System.loadLibrary("sqlcipher")
                                    it.openHelperFactory(factory)
                                }.build()
                            } else {
                                McLog.e(TAG, "Error while opening database $DB_NAME: ${e.message}")
                                throw e
                            }
                        }
                    } else {
                        McLog.d(TAG, "isDatabaseNotAllowed")
                        // The in-memory database is not kept as the shared instance
                        return Room.inMemoryDatabaseBuilder(context.applicationContext, WifiRoomDb::class.java)
                            .allowMainThreadQueries().build()
                    }
                }
            }
            return INSTANCE!!
        }

        /**
         * Only logs. Moving from version 3 to 4 makes no schema change.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                McLog.d(TAG, "migrate db 3 to 4")
            }
        }

        /**
         * Creates the scan table, copies rows from the version-1 table, then drops that table. A
         * failing statement is logged and swallowed, so Room still records the upgrade.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                McLog.d(TAG, "migrate db 1 to 2")
                try {
                    //create scan table if not available
                    val cmdCreateScanTable = "CREATE TABLE IF NOT EXISTS wifi_scan_info (_ssid TEXT, _bssid TEXT PRIMARY KEY NOT NULL, _time INTEGER NOT NULL, _ttl INTEGER NOT NULL, _risk_type INTEGER, _alias TEXT, _trusted BOOLEAN DEFAULT FALSE)"
                    database.execSQL(cmdCreateScanTable)

                    //copy data into scan from old table
                    val cmdDataCopy = "INSERT INTO wifi_scan_info(_ssid, _bssid, _time, _ttl, _risk_type) SELECT _ssid, _bssid, _type, _time, _ttl  FROM _wifi_ssl_history"
                    database.execSQL(cmdDataCopy)

                    //delete old table
                    val cmdDeleteOldTable = "DROP TABLE _wifi_ssl_history"
                    database.execSQL(cmdDeleteOldTable)

                    McLog.d(TAG, "scan table data $cmdCreateScanTable")
                    McLog.d(TAG, "copy data into scan table $cmdDataCopy")
                } catch (e: Exception) {
                    McLog.d(TAG, "exception while migrating wifi db 1 to 2 ${e.message}")
                }
            }
        }

        /**
         * Does in one step the same work as MIGRATION_1_2 followed by MIGRATION_2_3, giving a
         * version-1 database a direct route to version 3.
         */
        private val MIGRATION_1_3 = object : Migration(1, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                McLog.d(TAG, "migrate db 1 to 3")
                try {
                    //create scan table if not available
                    val cmdCreateScanTable = "CREATE TABLE IF NOT EXISTS wifi_scan_info (_ssid TEXT, _bssid TEXT PRIMARY KEY NOT NULL, _time INTEGER NOT NULL, _ttl INTEGER NOT NULL, _risk_type INTEGER, _alias TEXT, _trusted BOOLEAN DEFAULT FALSE)"
                    database.execSQL(cmdCreateScanTable)

                    //copy data into scan from old table
                    val cmdDataCopy = "INSERT INTO wifi_scan_info(_ssid, _bssid, _time, _ttl, _risk_type) SELECT _ssid, _bssid, _type, _time, _ttl  FROM _wifi_ssl_history"
                    database.execSQL(cmdDataCopy)

                    //delete old table
                    val cmdDeleteOldTable = "DROP TABLE _wifi_ssl_history"
                    database.execSQL(cmdDeleteOldTable)


                    McLog.d(TAG, "scan table data $cmdCreateScanTable")
                    McLog.d(TAG, "copy data into scan table $cmdDataCopy")

                    //create history table if not available
                    val cmdCreateHistoryTable = "CREATE TABLE IF NOT EXISTS wifi_history_info (id INTEGER PRIMARY KEY NOT NULL, _ssid TEXT, _bssid TEXT NOT NULL, _time INTEGER NOT NULL, _ttl INTEGER NOT NULL, _risk_type INTEGER, _alias TEXT, _trusted INTEGER)"
                    database.execSQL(cmdCreateHistoryTable)
                } catch (e: Exception) {
                    McLog.d(TAG, "exception while migrating wifi db 1 to 3 ${e.message}")
                }
            }
        }

        /**
         * CREATE TABLE IF NOT EXISTS leaves an existing history table untouched.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                McLog.d(TAG, "migrate db 2 to 3")
                try {
                    //create history table if not available
                    val cmdCreateHistoryTable = "CREATE TABLE IF NOT EXISTS wifi_history_info (id INTEGER PRIMARY KEY NOT NULL, _ssid TEXT, _bssid TEXT NOT NULL, _time INTEGER NOT NULL, _ttl INTEGER NOT NULL, _risk_type INTEGER, _alias TEXT, _trusted INTEGER)"
                    database.execSQL(cmdCreateHistoryTable)
                    McLog.d(TAG, "scan table data $cmdCreateHistoryTable")
                } catch (e: Exception) {
                    McLog.d(TAG, "exception while migrating wifi db 2 to 3 ${e.message}")
                }
            }
        }

        /**
         * Repeats the history-table creation with IF NOT EXISTS. A database that already has the
         * table passes through unchanged.
         */
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                McLog.d(TAG, "migrate db 4 to 5")
                try {
                    //create history table if not available
                    val cmdCreateHistoryTable = "CREATE TABLE IF NOT EXISTS wifi_history_info (id INTEGER PRIMARY KEY NOT NULL, _ssid TEXT, _bssid TEXT NOT NULL, _time INTEGER NOT NULL, _ttl INTEGER NOT NULL, _risk_type INTEGER, _alias TEXT, _trusted INTEGER)"
                    database.execSQL(cmdCreateHistoryTable)
                    McLog.d(TAG, "scan table data $cmdCreateHistoryTable")
                } catch (e: Exception) {
                    McLog.d(TAG, "exception while migrating wifi db 4 to 5 ${e.message}")
                }
            }
        }

        /**
         * Adds the cache table and seeds it from existing scan rows. Errors are logged only.
         */
        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                McLog.d(TAG, "migrate db 5 to 6")
                try {
                    //create cache table
                    val cmdCreateCacheTable = "CREATE TABLE IF NOT EXISTS wifi_cache_info (_ssid TEXT, _bssid TEXT PRIMARY KEY NOT NULL, _time INTEGER NOT NULL, _ttl INTEGER NOT NULL, _risk_type INTEGER)"
                    database.execSQL(cmdCreateCacheTable)

                    //copy data from scan_info where risk_type in (0,1,2)
                    val cmdDataCopy = "INSERT INTO wifi_cache_info(_ssid, _bssid, _time, _ttl, _risk_type) SELECT _ssid, _bssid, _time, _ttl, _risk_type FROM wifi_scan_info WHERE _risk_type IN (0, 1, 2) AND _ttl > 0"
                    database.execSQL(cmdDataCopy)

                    McLog.d(TAG, "cache table data $cmdCreateCacheTable")
                    McLog.d(TAG, "copy data into cache table $cmdDataCopy")
                } catch (e: Exception) {
                    McLog.d(TAG, "exception while migrating wifi db 5 to 6 ${e.message}")
                }
            }
        }

        /**
         * Null or empty input returns null instead of an empty array.
         */
        private fun getBytes(data: CharArray?): ByteArray? {
            // check input
            if (data == null || data.size == 0) return null

            // convert
            val byte_buffer = Charset.forName("UTF-8").encode(CharBuffer.wrap(data))
            // The array is sized to the encoded length, not the char count. For example, "ab"
            // gives 2 bytes, while "é" gives 2 bytes from 1 char.
            val result = ByteArray(byte_buffer.limit())
            // ByteBuffer.get(dst) copies the bytes from the buffer's position into result.
            byte_buffer[result]
            return result
        }
    }
}
