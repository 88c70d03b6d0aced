/*
 * Declares storage for the scanning engine: threats, scanned apps, trusted apps, ignored files,
 * pending scan items and quarantined threats, each with add, look-up and delete calls. It also
 * records scan, detection and remediation insights. getScannedApp, getTrustedApp and
 * getQuarantinedThreat have nullable results, while bulk reads return lists. The insight count
 * queries return nothing directly; they hand their count to an InsightCallback, so the caller must
 * continue its work inside onResult.
 */
package com.zenrivio.android.sdk.commondb

import androidx.annotation.Keep

import com.zenrivio.android.sdk.commondb.model.IgnoredFile
import com.zenrivio.android.sdk.commondb.model.QuarantinedThreat
import com.zenrivio.android.sdk.commondb.model.ScanItem
import com.zenrivio.android.sdk.commondb.model.ScannedApp
import com.zenrivio.android.sdk.commondb.model.Threat
import com.zenrivio.android.sdk.commondb.model.TrustedApp

@Keep
interface VSMRepository {

    fun addThreat(threat: Threat)

    fun getThreatID(threat: Threat): Long

    fun updateThreat(threat: Threat)

    fun deleteAllThreats()

    fun deleteThreat(threat: Threat)

    fun getAllThreats(): List<Threat>

    fun addScannedApp(scannedApp: ScannedApp)

    /**
     * Looks up by a ScannedApp value. The overload below takes package name, app size, last
     * modified time and scan engine version as separate arguments.
     */
    fun getScannedApp(scannedApp: ScannedApp): ScannedApp?

    fun getScannedApp(
        packageName: String,
        appSize: Long,
        lastModified: Long,
        scanEngineVersion: String
    ): ScannedApp?

    fun deleteScannedApp(packageName: String)

    fun deleteAllScannedApp()

    fun getAllScannedApps(): List<ScannedApp>

    fun getTrustedApp(packageName: String): TrustedApp?

    fun isAppTrusted(packageName: String): Boolean

    fun addTrustedApp(trustedApp: TrustedApp)

    fun deleteTrustedApp(packageName: String)

    fun deleteAllTrustedApps()

    fun getAllTrustedApps(): List<TrustedApp>

    fun isFileIgnored(filePath: String): Boolean

    /**
     * Both deleteIgnoredFile overloads return an Int, unlike the Unit-returning deletes around
     * them.
     */
    fun deleteIgnoredFile(filePath: String): Int

    fun deleteIgnoredFile(ignoredFile: IgnoredFile): Int

    fun addIgnoredFile(ignoredFile: IgnoredFile)

    fun deleteAllIgnoredFiles()

    fun getAllIgnoredFiles(): List<IgnoredFile>

    fun addPendingScannedApps(pendingScanApp: ScanItem)

    fun addAllPendingScannedApps(pendingScanApps: List<ScanItem>)

    fun deleteAllPendingScanApps()

    fun getAllPendingScanApps(): List<ScanItem>

    fun addQuarantinedThreat(quarantinedThreat: QuarantinedThreat)

    fun getQuarantinedThreat(filePath: String): QuarantinedThreat?

    fun deleteQuarantinedThreat(filePath: String)

    fun deleteAllQuarantinedThreats()

    fun getAllQuarantinedThreat(): List<QuarantinedThreat>

    fun addScanInsight(count: Long, type: String, timeStamp: Long)

    /**
     * Start time, end time and scan type select the records, and the count arrives later through
     * callback.onResult rather than as a return value.
     */
    fun getScanCountBetween(
        startTime: Long,
        endTime: Long,
        scanType: String,
        callback: InsightCallback
    )

    fun addDetectionInsight(
        infectionType: String,
        infectionVector: String,
        detectionTime: Long
    )

    fun getDetectionCountBetween(
        startTime: Long,
        endTime: Long,
        callback: InsightCallback
    )

    fun addRemediationInsight(action: String, remediationTime: Long)

    fun getRemediationCountBetween(
        startTime: Long,
        endTime: Long,
        type: String,
        callback: InsightCallback
    )

    /**
     * Each of the three cleanup calls takes a cutoff in milliseconds and removes the insights
     * older than it.
     */
    fun deleteScanInsightOlderThan(timeInMillis: Long)

    fun deleteDetectionInsightOlderThan(timeInMillis: Long)

    fun deleteRemediationInsightOlderThan(timeInMillis: Long)

}
