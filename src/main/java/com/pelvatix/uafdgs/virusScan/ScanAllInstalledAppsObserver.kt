package com.pelvatix.uafdgs.virusScan

import com.zenrivio.security.vsm.ScanObserver
import com.zenrivio.security.vsm.ScanResult
import com.zenrivio.security.vsm.content.ScanSource
import com.pelvatix.uafdgs.completion.ScanCompletion
import com.pelvatix.uafinfra.tpdApis.utils.Utils
import timber.log.Timber

/**
 * Like the other observers, but on completion it also sends a scan summary event through impl.
 */
internal class ScanAllInstalledAppsObserver(
    val completion: (ScanCompletion) -> Unit,
    val impl: VirusScanImpl
) : ScanObserver {
    /**
     * Required to be called by VirusScan to notify scan started.
     */
    override fun onStarted() {
        Timber.d("-->scanAllInstalledApps: onStarted")
        completion(ScanCompletion.started())
    }

    /**
     * Required to be called by VirusScan to notify scan source.
     * @see ScanApplications this type of source will be returns by VirusScan, then integrator should use it in order to get more specific information like apk path
     * @param source a source that was scanned
     * @param result the scan result of the source
     */
    override fun onScanned(source: ScanSource?, result: ScanResult?) {
        Timber.d("-->scanAllInstalledApps: onScanned $source")

        // Progress comes first, then the Scanned event, so listeners see the count move before the
        // result for that source.
        completion(
            ScanCompletion.progress(
                VirusScanImpl.scanTask?.state?.progress?.coerceIn(
                    0f,
                    100f
                ) ?: 0f
            )
        )
        // Details are fetched only for a result with a threat; otherwise null is passed.
        completion(
            ScanCompletion.Scanned(
                source,
                result,
                if (result?.threat != null) getDetails(source, result) else null
            )
        )
    }

    /**
     * Required to be called by VirusScan to notify scan completed.
     */
    override fun onCompleted(result: Int) {
        Timber.d("-->scanAllInstalledApps: onCompleted")
        // Completion is reported before the analytics event, so listeners are not held up by
        // tracking.
        completion(ScanCompletion.completed(result))
        // Read after the scan ends; if the list is null, size.toString() gives the text "null"
        // rather than "0".
        val infectedObjs = impl.getAllInfectedObjectList()
        impl.localyticsAnalytics
            .trackEvent(
                "EventMalwareScanSummary",
                mapOf(
                    "mwScanNumThreatsFound" to infectedObjs?.size.toString(),
                    "mwScanCompleted" to Utils.getCurrentTimestamp()
                )
            )
    }
}
