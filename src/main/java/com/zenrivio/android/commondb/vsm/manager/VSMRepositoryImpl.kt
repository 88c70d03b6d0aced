/*
 * Puts nine DAOs behind the VSMRepository interface so that a SQLiteException never reaches a
 * caller. Each method forwards to one DAO; if that DAO throws a SQLiteException, the method logs a
 * debug line and falls back to a neutral value: -1, an empty list, null, false or 0. Most methods
 * run on the caller's thread. The add, count and delete-older-than methods for scan, detection and
 * remediation insights instead launch on Dispatchers.IO and return at once. The count methods hand
 * their result to an InsightCallback on Dispatchers.Main, reporting 0 for a null count or a failed
 * query. Only SQLiteException is caught, so any other exception escapes to the caller or to the
 * launched coroutine.
 */
package com.zenrivio.android.commondb.vsm.manager

import android.database.sqlite.SQLiteException
import com.zenrivio.android.commondb.vsm.dao.DetectionInsightDao
import com.zenrivio.android.commondb.vsm.dao.IgnoredFileDao
import com.zenrivio.android.commondb.vsm.dao.PendingScanDao
import com.zenrivio.android.commondb.vsm.dao.QuarantinedDao
import com.zenrivio.android.commondb.vsm.dao.RemediationInsightDao
import com.zenrivio.android.commondb.vsm.dao.ScanInsightDao
import com.zenrivio.android.commondb.vsm.dao.ScannedAppDao
import com.zenrivio.android.commondb.vsm.dao.ThreatDao
import com.zenrivio.android.commondb.vsm.dao.TrustedDao
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.commondb.InsightCallback
import com.zenrivio.android.sdk.commondb.VSMRepository
import com.zenrivio.android.sdk.commondb.model.DetectionInsight
import com.zenrivio.android.sdk.commondb.model.IgnoredFile
import com.zenrivio.android.sdk.commondb.model.QuarantinedThreat
import com.zenrivio.android.sdk.commondb.model.RemediationInsight
import com.zenrivio.android.sdk.commondb.model.ScanInsight
import com.zenrivio.android.sdk.commondb.model.ScanItem
import com.zenrivio.android.sdk.commondb.model.ScannedApp
import com.zenrivio.android.sdk.commondb.model.Threat
import com.zenrivio.android.sdk.commondb.model.TrustedApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps nothing but the DAO references and holds no state of its own, so any locking or ordering
 * between concurrent calls is left to the DAOs and the database.
 */
class VSMRepositoryImpl(
    private val threatDao: ThreatDao,
    private val scanInsightDao: ScanInsightDao,
    private val detectionInsightDao: DetectionInsightDao,
    private val remediationInsightDao: RemediationInsightDao,
    private val quarantinedDao: QuarantinedDao,
    private val scannedAppDao: ScannedAppDao,
    private val pendingScanDao: PendingScanDao,
    private val ignoredFileDao: IgnoredFileDao,
    private val trustedAppDao: TrustedDao
) : VSMRepository {

    /**
     * Looks the threat up by five of its fields together. It returns -1 both when the DAO finds no
     * row (it yields null) and when the query throws, so a caller cannot tell a missing threat
     * from a database error.
     */
    override fun getThreatID(threat: Threat): Long {
        try {
            return threatDao.getRecordID(
                threat.contentType,
                threat.contentId,
                threat.threatType,
                threat.threatName,
                threat.threatPath
            ) ?: -1
        } catch (e: SQLiteException) {
            McLog.d(TAG, "SQLiteException occurred while getThreatID ${e.message}")
        }
        // Only reached after the catch block has logged the failure.
        return -1
    }

    /**
     * On failure this returns an empty list, which looks the same as a table with no threats.
     */
    override fun getAllThreats(): List<Threat> {
        try {
            return threatDao.getAllRecords()
        } catch (e: SQLiteException) {
            McLog.d(TAG, "SQLiteException occurred while getAllThreats ${e.message}")
        }
        return listOf()
    }

    /**
     * A failed insert is logged and dropped, and the caller gets no signal that the threat was not
     * stored.
     */
    override fun addThreat(threat: Threat) {
        try {
            threatDao.addRecord(threat)
        } catch (e: SQLiteException) {
            McLog.d(TAG, "SQLiteException occurred while addThreat ${e.message}")
        }
    }

    override fun updateThreat(threat: Threat) {
        try {
            threatDao.updateRecord(threat)
        } catch (e: SQLiteException) {
            McLog.d(TAG, "SQLiteException occurred while updateThreat ${e.message}")
        }
    }

    /**
     * Deletes by the entity passed in, whereas the quarantine, scanned-app and trusted-app deletes
     * below take a package name.
     */
    override fun deleteThreat(threat: Threat) {
        try {
            threatDao.deleteRecord(threat)
        } catch (e: SQLiteException) {
            McLog.d(TAG, "SQLiteException occurred while deleteThreat ${e.message}")
        }
    }

    override fun deleteAllThreats() {
        try {
            threatDao.deleteAllRecords()
        } catch (e: SQLiteException) {
            McLog.d(TAG, "SQLiteException occurred while deleteAllThreats ${e.message}")
        }
    }

    /**
     * Quarantined entries are written as whole objects but read and deleted by package name alone
     * (see getQuarantinedThreat and deleteQuarantinedThreat).
     */
    override fun addQuarantinedThreat(quarantinedThreat: QuarantinedThreat) {
        try {
            quarantinedDao.addRecord(quarantinedThreat)
        } catch (e: SQLiteException) {
            McLog.d(TAG, "Exception occurred while addQuarantinedThreat ${e.message}")
        }
    }

    override fun getAllQuarantinedThreat(): List<QuarantinedThreat> {
        try {
            return quarantinedDao.getAllRecords()
        } catch (e: SQLiteException) {
            McLog.d(TAG, "SQLiteException occurred while getAllQuarantinedThreat ${e.message}")
        }
        return listOf()
    }

    override fun deleteQuarantinedThreat(packageName: String) {
        try {
            quarantinedDao.deleteRecord(packageName)
        } catch (e: SQLiteException) {
            McLog.d(TAG, "Exception occurred while deleteQuarantinedThreat ${e.message}")
        }
    }

    override fun deleteAllQuarantinedThreats() {
        try {
            quarantinedDao.deleteAllRecords()
        } catch (e: SQLiteException) {
            McLog.d(TAG, "Exception occurred while deleteAllQuarantinedThreats ${e.message}")
        }
    }

    /**
     * Returns null both when no entry exists for the package and when the query throws.
     */
    override fun getQuarantinedThreat(packageName: String): QuarantinedThreat? {
        try {
            return quarantinedDao.getRecord(packageName)
        } catch (e: SQLiteException) {
            McLog.d(TAG, "Exception occurred while getQuarantinedThreat ${e.message}")
        }
        return null
    }

    override fun addScannedApp(scannedApp: ScannedApp) {
        try {
            scannedAppDao.addRecord(scannedApp)
        } catch (e: SQLiteException) {
            McLog.d(TAG, "Exception occurred while addScannedApp ${e.message}")
        }
    }

    override fun getAllScannedApps(): List<ScannedApp> {
        try {
            return scannedAppDao.getAllRecords()
        } catch (e: SQLiteException) {
            McLog.d(TAG, "Exception occurred while getAllScannedApps ${e.message}")
        }
        return listOf()
    }

    override fun deleteScannedApp(packageName: String) {
        try {
            scannedAppDao.deleteRecord(packageName)
        } catch (e: SQLiteException) {
            McLog.d(TAG, "Exception occurred while deleteScannedApp ${e.message}")
        }
    }

    /**
     * Passes the argument's pkg, fileSize, lastModified and engineVersion to the DAO's getRecord.
     * This is the same lookup as the overload below, but taking the values from an existing
     * ScannedApp.
     */
    override fun getScannedApp(scannedApp: ScannedApp): ScannedApp? {
        try {
            return scannedAppDao.getRecord(
                scannedApp.pkg,
                scannedApp.fileSize,
                scannedApp.lastModified,
                scannedApp.engineVersion
            )
        } catch (e: SQLiteException) {
            McLog.d(TAG, "Exception occurred while getScannedApp ${e.message}")
        }
        return null
    }

    /**
     * Takes the same four lookup values directly, so a caller does not need to build a ScannedApp
     * just to query.
     */
    override fun getScannedApp(
        pkg: String,
        fileSize: Long,
        lastModified: Long,
        engineVersion: String
    ): ScannedApp? {
        try {
            return scannedAppDao.getRecord(pkg, fileSize, lastModified, engineVersion)
        } catch (e: SQLiteException) {
            McLog.d(TAG, "Exception occurred while getScannedApp ${e.message}")
        }
        return null
    }

    override fun deleteAllScannedApp() {
        try {
            scannedAppDao.deleteAllRecords()
        } catch (e: SQLiteException) {
            McLog.d(TAG, "Exception occurred while deleteAllScannedApp ${e.message}")
        }
    }

    /**
     * Inserts one row at a time inside a single try, with no transaction here. If the third of
     * five inserts throws, the first two stay written, the last two are never tried, and the
     * caller is not told.
     */
    override fun addAllPendingScannedApps(scanItemList: List<ScanItem>) {
        try {
            for (pendingScan in scanItemList) {
                pendingScanDao.addRecord(pendingScan)
            }
        } catch (e: SQLiteException) {
            McLog.d(TAG, "Exception occurred while addAllPendingScannedApps ${e.message}")
        }
    }

    /**
     * Single-item form of addAllPendingScannedApps. A failure only affects this one item.
     */
    override fun addPendingScannedApps(scanItem: ScanItem) {
        try {
            pendingScanDao.addRecord(scanItem)
        } catch (e: SQLiteException) {
            McLog.d(TAG, "Exception occurred while addPendingScannedApps ${e.message}")
        }
    }

    override fun deleteAllPendingScanApps() {
        try {
            pendingScanDao.deleteAllRecords()
        } catch (e: SQLiteException) {
            McLog.d(TAG, "Exception occurred while deleteAllPendingScanApps ${e.message}")
        }
    }

    /**
     * Returns an empty list on failure, the same as when no scans are pending.
     */
    override fun getAllPendingScanApps(): List<ScanItem> {
        try {
            return pendingScanDao.getAllRecords()
        } catch (e: SQLiteException) {
            McLog.d(TAG, "Exception occurred while getAllPendingScanApps ${e.message}")
        }
        return listOf()
    }

    override fun addIgnoredFile(ignoredFile: IgnoredFile) {
        try {
            ignoredFileDao.addRecord(ignoredFile)
        } catch (e: SQLiteException) {
            McLog.d(TAG, "Exception occurred while addIgnoredFile ${e.message}")
        }
    }

    /**
     * True only when the DAO counts at least one row for the path. For example, a count of 0 gives
     * false and a count of 2 gives true. A failed query also gives false, so on error the file is
     * treated as not ignored.
     */
    override fun isFileIgnored(filePath: String): Boolean {
        var ignored = false
        try {
            ignored = ignoredFileDao.getRecordCount(filePath) > 0
        } catch (e: SQLiteException) {
            McLog.d(TAG, "Exception occurred while isFileIgnored ${e.message}")
        }
        return ignored
    }

    override fun addTrustedApp(trustedApp: TrustedApp) {
        try {
            trustedAppDao.addRecord(trustedApp)
        } catch (e: SQLiteException) {
            McLog.d(TAG, "Exception occurred while addTrustedApp ${e.message}")
        }
    }

    /**
     * Derived from whether getRecord returns a row. A query error also yields false, so on error
     * the app is treated as not trusted.
     */
    override fun isAppTrusted(packageName: String): Boolean {
        var isTrusted = false
        try {
            isTrusted = trustedAppDao.getRecord(packageName) != null
        } catch (e: SQLiteException) {
            McLog.d(TAG, "Exception occurred while isAppTrusted ${e.message}")
        }
        return isTrusted
    }

    override fun getAllTrustedApps(): List<TrustedApp> {
        try {
            return trustedAppDao.getAllRecords()
        } catch (e: SQLiteException) {
            McLog.d(TAG, "Exception occurred while getAllTrustedApps ${e.message}")
        }
        return listOf()
    }

    /**
     * Returns null both for an unknown package and on a query error.
     */
    override fun getTrustedApp(packageName: String): TrustedApp? {
        try {
            return trustedAppDao.getRecord(packageName)
        } catch (e: SQLiteException) {
            McLog.d(TAG, "Exception occurred while getTrustedApp ${e.message}")
        }
        return null
    }

    override fun deleteTrustedApp(packageName: String) {
        try {
            trustedAppDao.deleteRecord(packageName)
        } catch (e: SQLiteException) {
            McLog.d(TAG, "Exception occurred while deleteTrustedApp ${e.message}")
        }
    }

    override fun deleteAllTrustedApps() {
        try {
            trustedAppDao.deleteAllRecords()
        } catch (e: SQLiteException) {
            McLog.d(TAG, "Exception occurred while deleteAllTrustedApps ${e.message}")
        }
    }

    /**
     * Builds the ScanInsight on the caller's thread with 0 as its first constructor argument, then
     * inserts it in a background coroutine. The method returns before the row is written. Each
     * call creates a new CoroutineScope tied to no lifecycle, so nothing here cancels or awaits
     * the insert.
     */
    override fun addScanInsight(count: Long, contentType: String, timestamp: Long) {
        val scanInsight = ScanInsight(
            0,
            count,
            contentType,
            timestamp
        )
        CoroutineScope(Dispatchers.IO).launch {
            try {
                scanInsightDao.addRecord(scanInsight)
            } catch (e: SQLiteException) {
                McLog.d(TAG, "Exception occurred while addScanInsight ${e.message}")
            }
        }
    }

    /**
     * Counts scan insights in the range from start to end. The type is matched case-insensitively
     * against the two scan types. For example, "FILE" takes the filtered branch, while "all" or ""
     * takes the unfiltered one and counts every type.
     */
    override fun getScanCountBetween(
        start: Long,
        end: Long,
        type: String,
        callback: InsightCallback
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // The query runs in a second coroutine launched from this one
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val count =
                        if (type.equals(SCAN_TYPE_FILE, true) ||
                            type.equals(SCAN_TYPE_APPLICATION, true)
                        ) {
                            // The type string is passed to the DAO exactly as the caller wrote it,
                            // not as the matching constant. For example, "FILE" is sent as "FILE",
                            // not "file".
                            scanInsightDao.getCountBetween(start, end, type)
                        } else {
                            scanInsightDao.getCountBetween(start, end)
                        }
                    // The DAO may return a null count, which becomes 0. onResult then runs on the
                    // main thread, so it must not block.
                    withContext(Dispatchers.Main) { callback.onResult(count ?: 0) }
                } catch (e: SQLiteException) {
                    McLog.d(TAG, "Exception occurred while getScanCountBetween ${e.message}")
                    // Because of this fallback, the callback fires once whether the query succeeds
                    // or throws a SQLiteException. Any other exception skips the callback
                    // entirely.
                    withContext(Dispatchers.Main) { callback.onResult(0) }
                }
            }
        }
    }

    /**
     * Runs in the background and returns before the delete. A count query started right after this
     * call can still see the old rows.
     */
    override fun deleteScanInsightOlderThan(timestamp: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                scanInsightDao.deleteRecordOlderThan(timestamp)
            } catch (e: SQLiteException) {
                McLog.d(TAG, "Exception occurred while deleteScanInsightOlderThan ${e.message}")
            }
        }
    }

    /**
     * Same fire-and-forget pattern as addScanInsight. The row is built synchronously with 0 as its
     * first constructor argument, and the insert happens later on Dispatchers.IO.
     */
    override fun addDetectionInsight(contentType: String, threatType: String, timestamp: Long) {
        val detectionInsight = DetectionInsight(
            0,
            contentType,
            threatType,
            timestamp
        )
        CoroutineScope(Dispatchers.IO).launch {
            try {
                detectionInsightDao.addRecord(detectionInsight)
            } catch (e: SQLiteException) {
                McLog.d(TAG, "Exception occurred while addDetectionInsight ${e.message}")
            }
        }
    }

    /**
     * Unlike the scan and remediation counts, this takes no type and always counts every detection
     * in the range.
     */
    override fun getDetectionCountBetween(
        start: Long,
        end: Long,
        callback: InsightCallback
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val count = detectionInsightDao.getCountBetween(start, end)
                // A null count becomes 0 before onResult runs on the main thread.
                withContext(Dispatchers.Main) { callback.onResult(count ?: 0) }
            } catch (e: SQLiteException) {
                McLog.d(TAG, "Exception occurred while getDetectionCountBetween ${e.message}")
                // Reports 0 on a SQLiteException, so a failed query looks the same as a range with
                // no detections.
                withContext(Dispatchers.Main) { callback.onResult(0) }
            }
        }
    }

    /**
     * Asynchronous like the other delete-older-than methods. Completion is not observable from the
     * caller.
     */
    override fun deleteDetectionInsightOlderThan(timestamp: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                detectionInsightDao.deleteRecordOlderThan(timestamp)
            } catch (e: SQLiteException) {
                McLog.d(TAG, "Exception occurred while deleteDetectionInsightOlderThan ${e.message}")
            }
        }
    }

    /**
     * Builds the RemediationInsight with 0 as its first constructor argument and inserts it later
     * on Dispatchers.IO. Failures are only logged.
     */
    override fun addRemediationInsight(remediationType: String, timestamp: Long) {
        val remediationInsight = RemediationInsight(
            0,
            remediationType,
            timestamp
        )
        CoroutineScope(Dispatchers.IO).launch {
            try {
                remediationInsightDao.addRecord(remediationInsight)
            } catch (e: SQLiteException) {
                McLog.d(TAG, "Exception occurred while addRemediationInsight ${e.message}")
            }
        }
    }

    /**
     * Filters by type only when it equals delete, trust or ignore, ignoring case. Any other value
     * counts all remediation types in the range. The raw type string, not the constant, reaches
     * the DAO.
     */
    override fun getRemediationCountBetween(
        start: Long,
        end: Long,
        type: String,
        callback: InsightCallback
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val count =
                    if (type.equals(REMEDIATION_TYPE_DELETE, true) ||
                        type.equals(REMEDIATION_TYPE_TRUST, true) ||
                        type.equals(REMEDIATION_TYPE_IGNORE, true)
                    ) {
                        remediationInsightDao.getCountBetween(start, end, type)
                    } else {
                        remediationInsightDao.getCountBetween(start, end)
                    }

                // Same contract as the other count methods: a null count becomes 0, and the result
                // is delivered on the main thread.
                withContext(Dispatchers.Main) { callback.onResult(count ?: 0) }
            } catch (e: SQLiteException) {
                McLog.d(TAG, "Exception occurred while getRemediationCountBetween ${e.message}")
                withContext(Dispatchers.Main) { callback.onResult(0) }
            }
        }
    }

    /**
     * Fire-and-forget delete. The caller cannot tell whether any rows were removed or whether the
     * delete failed.
     */
    override fun deleteRemediationInsightOlderThan(timestamp: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                remediationInsightDao.deleteRecordOlderThan(timestamp)
            } catch (e: SQLiteException) {
                McLog.d(TAG, "Exception occurred while deleteRemediationInsightOlderThan ${e.message}")
            }
        }
    }

    /**
     * After this, isFileIgnored returns false for every path until new entries are added, unless
     * the delete threw and was only logged.
     */
    override fun deleteAllIgnoredFiles() {
        try {
            ignoredFileDao.deleteAllRecords()
        } catch (e: SQLiteException) {
            McLog.d(TAG, "Exception occurred while deleteAllIgnoredFiles ${e.message}")
        }
    }

    /**
     * Starts from an empty list, so a failed query returns empty instead of throwing.
     */
    override fun getAllIgnoredFiles(): List<IgnoredFile> {
        var ignoredList = emptyList<IgnoredFile>()
        try {
            ignoredList = ignoredFileDao.getAllRecords()
        } catch (e: SQLiteException) {
            McLog.d(TAG, "Exception occurred while getAllIgnoredFiles ${e.message}")
        }
        return ignoredList
    }

    /**
     * Returns the row count reported by the DAO. 0 means either that nothing matched or that the
     * delete threw.
     */
    override fun deleteIgnoredFile(ignoredFile: IgnoredFile): Int {
        var count = 0
        try {
            count = ignoredFileDao.deleteRecord(ignoredFile)
        } catch (e: SQLiteException) {
            McLog.d(TAG, "Exception occurred while deleteIgnoredFile ${e.message}")
        }
        return count
    }

    /**
     * Same contract as the entity overload, but matches on infectionId. A failure also gives 0.
     */
    override fun deleteIgnoredFile(infectionId: String): Int {
        var count = 0
        try {
            count = ignoredFileDao.deleteRecord(infectionId)
        } catch (e: SQLiteException) {
            McLog.d(TAG, "Exception occurred while deleteIgnoredFile by infectionId ${e.message}")
        }
        return count
    }

    /**
     * The scan and remediation constants are compared case-insensitively in the count methods to
     * choose between the filtered and unfiltered queries. TAG labels every debug log line written
     * by this class.
     */
    companion object {
        const val TAG = "VSMRepositoryImpl"

        // Scan type
        const val SCAN_TYPE_APPLICATION = "application"
        const val SCAN_TYPE_FILE = "file"

        // Remediation type
        const val REMEDIATION_TYPE_DELETE = "delete"
        const val REMEDIATION_TYPE_TRUST = "trust"
        const val REMEDIATION_TYPE_IGNORE = "ignore"
    }
}
