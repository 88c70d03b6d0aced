package com.pelvatix.uafdgs.virusScan

import com.zenrivio.security.vsm.ScanObserver
import com.zenrivio.security.vsm.ScanResult
import com.zenrivio.security.vsm.content.ScanSource
import com.pelvatix.uafdgs.completion.ScanCompletion
import timber.log.Timber

/**
 * Forwards each scan callback to completion as ScanCompletion events; holds no state of its own,
 * so each callback maps to its event independently.
 */
internal class ScanAllAppsUsingCloudDatabaseObserver(val completion: (ScanCompletion) -> Unit) :
    ScanObserver {
    /**
     * Required to be called by VirusScan to notify scan started.
     */
    override fun onStarted() {
        Timber.d("-->scanAllAppsUsingCloudDatabase: onStarted")
        // Uses the Started object directly, where the other observers call
        // ScanCompletion.started().
        completion(ScanCompletion.Started)
    }

    /**
     * Required to be called by VirusScan to notify scan source.
     * @see ScanApplications this type of source will be returns by VirusScan, then integrator should use it in order to get more specific information like apk path
     * @param source a source that was scanned
     * @param result the scan result of the source
     */
    override fun onScanned(source: ScanSource?, result: ScanResult?) {
        Timber.d("-->scanAllAppsUsingCloudDatabase: onScanned $source")
        // Progress is read from VirusScanImpl.scanTask, not from the callback; with no task or
        // state it reports 0, and values outside 0..100 are clamped, so 120 becomes 100.
        completion(
            ScanCompletion.progress(
                VirusScanImpl.scanTask?.state?.progress?.coerceIn(
                    0f,
                    100f
                ) ?: 0f
            )
        )
        // Details are looked up only when the result carries a threat; clean or null results send
        // null details.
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
        Timber.d("-->scanAllAppsUsingCloudDatabase: onCompleted")
        completion(ScanCompletion.completed(result))
    }
}
