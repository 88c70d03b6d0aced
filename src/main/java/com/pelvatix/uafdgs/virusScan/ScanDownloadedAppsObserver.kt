package com.pelvatix.uafdgs.virusScan

import com.zenrivio.security.vsm.ScanObserver
import com.zenrivio.security.vsm.ScanResult
import com.zenrivio.security.vsm.content.ScanSource
import com.pelvatix.uafdgs.completion.ScanCompletion
import timber.log.Timber

/**
 * Forwards start, per-source progress and results, and completion to completion.
 */
internal class ScanDownloadedAppsObserver(
    val completion: (ScanCompletion) -> Unit
) :
    ScanObserver {
    /**
     * Required to be called by VirusScan to notify scan started.
     */
    override fun onStarted() {
        Timber.d("-->scanDownloadedApps: onStarted")
        completion(ScanCompletion.started())
    }

    /**
     * Required to be called by VirusScan to notify scan source.
     * @see ScanApplications this type of source will be returns by VirusScan, then integrator should use it in order to get more specific information like apk path
     * @param source a source that was scanned
     * @param result the scan result of the source
     */
    override fun onScanned(source: ScanSource?, result: ScanResult?) {
        Timber.d("-->scanDownloadedApps: onScanned $source")
        // A missing task or state gives 0; values outside 0..100 are clamped.
        completion(
            ScanCompletion.progress(
                VirusScanImpl.scanTask?.state?.progress?.coerceIn(
                    0f,
                    100f
                ) ?: 0f
            )
        )
        // Details are fetched only when the result has a threat.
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
        Timber.d("-->scanDownloadedApps: onCompleted")
        completion(ScanCompletion.completed(result))
    }
}
