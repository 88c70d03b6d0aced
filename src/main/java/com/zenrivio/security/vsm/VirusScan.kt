/*
 * Entry point for on-demand and scheduled scans, updates and trust handling; a scan returns a
 * ScanTask and reports through a ScanObserver, while an update returns an UpdateTask reporting to
 * an UpdateObserver.
 */
package com.zenrivio.security.vsm

import androidx.work.Constraints

import com.zenrivio.security.vsm.content.ScanSource

/**
 * VirusScan
 * + not only provides sets of APIs for device scan and apk/file scan,
 * + but also provides sets of APIs for virus definition updates (DAT) and
 * + realtime file scan.
 */

interface VirusScan {

    val realTimeScan: RealTimeScan?

    val vsmProperties: VSMProperties?
    
    val lastTimeScan: Long

    val scheduleScanTime: Long

    /**
     * Strategy and config default to null and scanOnlyNewFiles to true; the returned task is
     * nullable.
     */
    fun scan(
        source: ScanSource?,
        strategy: ScanStrategy? = null,
        observer: ScanObserver?,
        config: ScanConfig? = null,
        scanOnlyNewFiles: Boolean = true
    ): ScanTask?

    fun scheduleScan(
        source: ScanSource?,
        strategy: ScanStrategy?,
        observer: ScanObserver?,
        config: ScanConfig?,
        timeInHours: Int,
        timeInMinutes: Int,
        isDatUpdateRequired: Boolean,
        constraints: Constraints,
        scanOnlyNewFiles: Boolean = true
    )

    /**
     * Overload taking timing as milliseconds, null by default, in place of the hours and minutes
     * pair.
     */
    fun scheduleScan(
        source: ScanSource?,
        strategy: ScanStrategy?,
        observer: ScanObserver?,
        config: ScanConfig?,
        milliseconds: Long? = null,
        isDatUpdateRequired: Boolean,
        constraints: Constraints,
        scanOnlyNewFiles: Boolean = true
    )

    fun cancelScheduleScan()

    fun update(observer: UpdateObserver?, proxy: UpdateProxy? = null): UpdateTask?

    fun trustApplication(threat: Threat)

    /**
     * The outcome arrives through the listener's onThreatRemoved rather than a return value.
     */
    fun removeThreat(threat: Threat, host: Any, listener: RemoveThreatListener)

    /**
     * Results come back per threat, then as one map for the whole array.
     */
    fun removeAllThreats(threatList: Array<Threat>, host: Any, listener: RemoveAllThreatsListener)

    /**
     * Takes the package and infection pair that getAllTrusted returns, not a Threat.
     */
    fun unTrustApplication(vsmTrustedObject: VSMTrustedObject)

    fun isTrusted(threat: Threat): Boolean

    fun getAllTrusted(): List<VSMTrustedObject>

    fun getTotalNumberOfDetectedThreat(): Int

    fun getTotalNumberOfRemediatedThreat(): Int

    fun getTotalScanNumber(): Int

    fun getAllInfectedThreatObjList(): List<Threat>

    fun getScannedCount(): Int
}
