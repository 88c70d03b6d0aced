/*
 * Builds and caches a Room database of DFDScannedInfo rows and exposes its DAO. getDatabase
 * returns the cached instance when one is set. Otherwise, under the companion lock, it asks the
 * common data repository whether a file-backed database is allowed, and builds either a file named
 * DB_NAME or an in-memory database. If a file build fails with a "file is not a database" message,
 * the file is deleted and the database is built once more; other build errors are logged and
 * rethrown. Each built instance allows queries on the main thread.
 */
package com.zenrivio.android.commondb.dfd.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zenrivio.android.commondb.dfd.dao.DFDScannedInfoDao
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.commondb.DBSdkManager
import com.zenrivio.android.sdk.commondb.model.DFDScannedInfo
import java.io.File

/**
 * The version comes from DFDDBConstant. The file-backed build uses destructive fallback, so
 * raising the version without a migration drops and recreates the table.
 */
@Database(
    version = DFDDBConstant.DFD_SCANNED_TIME_DB_VERSION,
    entities = [DFDScannedInfo::class],
    exportSchema = true
)
abstract class DFDScannedAppDB : RoomDatabase() {
    abstract fun dfdScannedInfoDao(): DFDScannedInfoDao

    companion object {
        @Volatile
        private var INSTANCE: DFDScannedAppDB? = null

        fun getDatabase(
            context: Context,
            password: String = DFDDBConstant.DB_SCANNED_TIME_DEFAULT_PASSPHRASE
        ): DFDScannedAppDB{
            var _temp = INSTANCE
            if (_temp != null) {
                return _temp
            }

            synchronized(this) {
                val commonDataRepository =
                    DBSdkManager.getCommonDataRepository(context)
                var instance: DFDScannedAppDB
                // Storage mode is chosen at build time. When allowed, rows persist in the file
                // DB_NAME; otherwise they live only in memory and are lost with the instance.
                if ( commonDataRepository.isVsmDatabaseAllowed() ) {
                    McLog.d(TAG,"DB in storage")
                    try {
                        // fallbackToDestructiveMigration makes a version mismatch with no
                        // migration wipe existing rows instead of failing.
                        instance = Room
                            .databaseBuilder(
                                context.applicationContext,
                                DFDScannedAppDB::class.java,
                                DB_NAME
                            )
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build()
                    } catch (e: Exception) {
                        // The error is matched by its message text. With a null message this check
                        // is false, so the error is rethrown below.
                        if (e.message != null && e.message!!.contains("file is not a database")) {
                            McLog.e(TAG, "Database corrupted. Deleting and recreating...")
                            // Delete the corrupted database file
                            val dbFile = context.getDatabasePath(DB_NAME)
                            // The file is deleted only if it exists. The rebuild below does not
                            // set destructive fallback.
                            if (dbFile.exists()) {
                                dbFile.delete()
                            }
                            // Try to create a fresh database
                            instance = Room
                                .databaseBuilder(
                                    context.applicationContext,
                                    DFDScannedAppDB::class.java,
                                    DB_NAME
                                )
                                .allowMainThreadQueries()
                                .build()
                        } else {
                            // Errors without the corruption message are not retried and reach the
                            // caller.
                            McLog.e(TAG, "Error while opening database ${DB_NAME}: ${e.message}")
                            throw e
                        }
                    }
                } else {
                    McLog.d(TAG,"DB in memory")
                    instance = Room.inMemoryDatabaseBuilder(context.applicationContext, DFDScannedAppDB::class.java)
                        .allowMainThreadQueries()
                        .build()
                }
                // Publishing the instance lets later calls return it from the unlocked fast path.
                INSTANCE = instance
                return instance
            }
        }
        /**
         * File name used by Room and by the corruption recovery. DFDRepositoryImpl also includes
         * it in its storage error reports.
         */
        const val DB_NAME="DFD_ScannedApps"

        private const val TAG = "ScannedAppDB"
    }

}
