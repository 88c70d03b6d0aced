/*
 * Reports corrupted-database failures to per-feature listeners through one shared instance from
 * getInstance. Listeners live in a concurrent map keyed by feature name.
 * reportFileNotDataBaseError only acts on messages containing "File is not a database" whose
 * feature has a listener. It reads the database state from SqlCipherUtils, adds a free-space class
 * unless the file does not exist, and sends the info's toString to that listener. Exceptions are
 * logged rather than thrown.
 */
package com.zenrivio.android.commondb

import android.content.Context

import com.zenrivio.android.commondb.vsm.util.SqlCipherUtils
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.commondb.StorageCallback

import java.io.File
import java.util.concurrent.ConcurrentHashMap

class StorageErrorManager {

    companion object {
        private const val TAG = "StorageErrorManager"
        /**
         * Thresholds are in MB and checked lowest first. For example, 50 MB is not below 10 but is
         * below 100, so it is "low".
         */
        private const val CRITICAL_THRESHOLD_MB = 10L
        private const val DEFAULT_THRESHOLD_MB = 1000L
        private const val LOW_THRESHOLD_MB = 100L
        private const val MODERATE_THRESHOLD_MB = 500L

        @Volatile
        private var instance: StorageErrorManager? = null

        fun getInstance(): StorageErrorManager {
            return instance ?: synchronized(this) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                instance ?: StorageErrorManager().also { instance = it }
            }
        }
    }

    private val listeners = ConcurrentHashMap<String, StorageCallback>()

    /**
     * Analyzes storage space and returns classification
     */
    private fun analyzeStorageSpace(file: File): String {
        val spaceInMB = getStorageSpaceInMB(file)
        return when {
            spaceInMB < CRITICAL_THRESHOLD_MB -> "critical"
            spaceInMB < LOW_THRESHOLD_MB -> "low"
            spaceInMB < MODERATE_THRESHOLD_MB -> "moderate"
            else -> "sufficient"
        }
    }

    /**
     * Gets free space in MB on the partition holding the file's parent directory,
     * or a default value when it cannot be determined
     */
    private fun getStorageSpaceInMB(file: File): Long {
        return try {
            // Bytes are divided by 1,048,576, so 524,288,000 free bytes gives exactly 500 MB,
            // which is "sufficient". A file with no parent also yields 1000, which is
            // "sufficient".
            file.parentFile?.let { it.freeSpace / (1024L * 1024L) } ?: DEFAULT_THRESHOLD_MB
        } catch (e: Exception) {
            McLog.e(TAG, "Error getting storage space: ${e.message}")
            DEFAULT_THRESHOLD_MB
        }
    }

    private fun info(
        dbState: Pair<SqlCipherUtils.State, File>,
        featureName: String,
        operation: String,
        exceptionMsg: String,
        dataBaseVersion: String
    ): StorageErrorInfo {
        // A missing database file gets no space class, so freeSpace keeps its default.
        if (dbState.first == SqlCipherUtils.State.DOES_NOT_EXIST)
            return StorageErrorInfo(
                featureName,
                operation,
                dbState.first.name,
                exceptionMsg,
                dataBaseVersion
            )

        return StorageErrorInfo(
            featureName, operation, dbState.first.name, exceptionMsg, dataBaseVersion, analyzeStorageSpace(
                dbState.second
            )
        )
    }


    private fun isFileNotDataBaseError(exceptionMsg: String?): Boolean {
        // Case-sensitive substring match; null or empty messages never match.
        return !exceptionMsg.isNullOrEmpty() && "File is not a database" in exceptionMsg
    }

    fun clearListeners() {
        listeners.clear()
    }

    fun registerListener(key: String, listener: StorageCallback) {
        // Registering under an existing key replaces the earlier listener.
        listeners[key] = listener
    }

    fun reportFileNotDataBaseError(
        context: Context,
        featureName: String,
        operation: String,
        dataBaseName: String,
        dataBaseVersion: String,
        exceptionMsg: String
    ) {
        if (listeners.isEmpty() || !isFileNotDataBaseError(exceptionMsg)) {
            return
        }
        if (listeners[featureName] == null) {
            McLog.e(TAG, "No listener registered for feature: $featureName")
            return
        }

        try {
            val info = info(
                SqlCipherUtils.getDBState(context, dataBaseName), featureName,
                operation, exceptionMsg, dataBaseVersion
            ).toString()
            // The ?. handles a listener unregistered by another thread after the check above.
            listeners[featureName]?.onStorageError(info)
        } catch (e: Exception) {
            McLog.e(TAG, "Error reporting file not database error: ${e.message}")
        }
    }

    fun unregisterListener(key: String) {
        listeners.remove(key)
    }
}
