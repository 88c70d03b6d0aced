/*
 * Wraps each DAO call so that any exception is logged, reported to StorageErrorManager under the
 * feature name "DFD" and then swallowed. Reads fall back to an empty list. Listener registration
 * uses the same feature name as its key.
 */
package com.zenrivio.android.commondb.dfd.manager

import android.content.Context
import com.zenrivio.android.commondb.StorageErrorManager
import com.zenrivio.android.commondb.dfd.dao.DFDScannedInfoDao
import com.zenrivio.android.commondb.dfd.database.DFDDBConstant
import com.zenrivio.android.commondb.dfd.database.DFDScannedAppDB
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.commondb.DFDRepository
import com.zenrivio.android.sdk.commondb.StorageCallback
import com.zenrivio.android.sdk.commondb.model.DFDScannedInfo

/**
 * Implementation of the [DFDRepository] interface for managing scanned app information.
 * Handles operations such as adding, deleting, and retrieving [DFDScannedInfo] records
 * from the database via [DFDScannedInfoDao]. Provides error reporting to the
 * [StorageErrorManager] and registers storage-related listeners.
 *
 * @property context The application context.
 * @property dfdScannedInfoDao The [DFDScannedInfoDao] instance used for database operations.
 */
class DFDRepositoryImpl(private val context: Context, private val dfdScannedInfoDao: DFDScannedInfoDao):
    DFDRepository {

        companion object {
        private val TAG: String = "DFDRepositoryImpl"

        private const val featureName = "DFD"
    }
    /**
     * Passes the operation name, DB_NAME and the schema version as text to the error manager, so
     * version 1 is sent as "1". A null exception message is reported as "Unknown error".
     */
    private fun reportError(operation: String, e: Exception) {
        StorageErrorManager.getInstance().reportFileNotDataBaseError(
            context,
            featureName,
            operation,
            DFDScannedAppDB.DB_NAME,
            DFDDBConstant.DFD_SCANNED_TIME_DB_VERSION.toString(),
            e.message ?: "Unknown error"
        )
    }

    /**
     * The insert uses the DAO's REPLACE strategy, so a record with an existing primary key
     * overwrites the stored one. Failures are not rethrown, so callers cannot tell whether the
     * write happened.
     */
    override fun addScannedInfo(scannedInfo: DFDScannedInfo) {
        try {
            dfdScannedInfoDao.addRecord(scannedInfo)
        } catch (e: Exception) {
            McLog.d(TAG, "SQLiteException while adding scanned info: ${e.message}")
            reportError("addScannedInfo", e)
        }
    }
    /**
     * Clears the whole table. On failure the rows stay, and only the error report signals it.
     */
    override fun deleteAllScannedInfo() {
        try {
            dfdScannedInfoDao.deleteAllRecords()
        } catch (e: Exception) {
            McLog.d(TAG, "SQLiteException while deleting all scanned info: ${e.message}")
            reportError("deleteAllScannedInfo", e)
        }
    }

    /**
     * An empty result can mean either an empty table or a failed read; only the error report tells
     * these apart.
     */
    override fun getAllScannedInfo(): List<DFDScannedInfo> {
        return try {
            dfdScannedInfoDao.getAllRecords()
        } catch (e: Exception) {
            McLog.d(TAG, "SQLiteException while fetching scanned info: ${e.message}")
            reportError("getAllScannedInfo", e)
            emptyList()
        }
    }

    override fun registerStorageListener(listener: StorageCallback) {
        StorageErrorManager.getInstance().registerListener(featureName, listener)
    }
    /**
     * Unregistering passes only the feature name, the same key used by registerStorageListener,
     * and no listener.
     */
    override fun unRegisterStorageListener() {
        StorageErrorManager.getInstance().unregisterListener(featureName)
    }
}
