/*
 * Callbacks for one sub-scan's life. Every call names the Scanner that sent it, so one listener
 * can tell apart the reports of several sub-scanners in the same device scan.
 */
package com.zenrivio.scan.subscan

import com.zenrivio.sdk.scan.DeviceScanThreat
import com.zenrivio.sdk.scan.ScanCompleteDetail
import com.zenrivio.sdk.scan.Scanner
import com.zenrivio.sdk.scan.ScannerProgress

/** Hears what one sub-scanner does during a device scan. */
interface SubScanListener {
    fun onSubScanStarted(scanner: Scanner)

    fun onSubScanProgress(scanner: Scanner, scannerProgress: ScannerProgress)

    fun onSubScanThreatDetected(scanner: Scanner, threat: DeviceScanThreat)

    fun onSubScanCompleted(scanner: Scanner, scanCompleteDetail: ScanCompleteDetail)
}
