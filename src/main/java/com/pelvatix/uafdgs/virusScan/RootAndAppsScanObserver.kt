/*
 * Turns the callbacks of a storage-and-apps scan into ScanCompletion events. Once the scan
 * completes, it follows the completed event with reporting calls on the VirusScanImpl passed in.
 */
package com.pelvatix.uafdgs.virusScan

import com.zenrivio.security.vsm.ScanObserver
import com.zenrivio.security.vsm.ScanResult
import com.zenrivio.security.vsm.content.ScanSource
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.ScanCompletion
import timber.log.Timber

class RootAndAppsScanObserver(
    private val completion: (ScanCompletion) -> Unit,
    private val virusScanImpl: VirusScanImpl,
    private val datUpdatedString: String
) : ScanObserver {

    override fun onStarted() {
        Timber.d("-->scanRootDirectoryAndAllApps: onStarted")
        completion.invoke(ScanCompletion.Started)
    }

    override fun onScanned(source: ScanSource?, result: ScanResult?) {
        // Also logs the threat's risk level and type, which print as null for clean items.
        Timber.d("-->scanRootDirectoryAndAllApps: onScanned $source + ${result?.threat?.riskLevel} + ${result?.threat?.type}")
        // Clamped to 0..100 from the shared scan task, and 0 if there is none.
        val progress =
            VirusScanImpl.scanTask?.state?.progress?.coerceIn(0.0f, 100.0f) ?: 0.0f
        completion.invoke(ScanCompletion.progress(progress))

        val details: Any? = if (result?.threat != null)
            getDetails(source, result) else null

        completion.invoke(ScanCompletion.Scanned(source, result, details))
    }

    override fun onCompleted(result: Int) {
        Timber.d("-->scanRootDirectoryAndAllApps: onCompleted")
        completion.invoke(ScanCompletion.completed(result))
        // The infra feed event with datUpdatedString is sent only when CUSTOMER_TYPE is exactly
        // "ELIGIBLE". The scan-complete analytics call after it runs for every customer type.
        if (UnifiedDigitalSecureImpl.CUSTOMER_TYPE == "ELIGIBLE")
            virusScanImpl.sendInfraFeedEvent(datUpdatedString)
        virusScanImpl.triggerLocalyticsForMalwareScanComplete()
    }
}
