/*
 * Relays the scan engine's callbacks for a path scan to the completion callback as ScanCompletion
 * events. Each scanned source yields two events in order: a progress value, then a Scanned event
 * whose details are built only when a threat is present.
 */
package com.pelvatix.uafdgs.virusScan

import com.zenrivio.security.vsm.ScanObserver
import com.zenrivio.security.vsm.ScanResult
import com.zenrivio.security.vsm.content.ScanSource
import com.pelvatix.uafdgs.completion.ScanCompletion
import timber.log.Timber

internal class ScanPathObserver(private val completion: (ScanCompletion) -> Unit) :
    ScanObserver {

    override fun onStarted() {
        Timber.d("-->scanPath: onStarted")
        completion(ScanCompletion.started())
    }

    override fun onScanned(source: ScanSource?, result: ScanResult?) {
        Timber.d("-->scanPath: onScanned $source")
        // Reads progress from the shared VirusScanImpl.scanTask and clamps it to 0–100, so 120 is
        // reported as 100; with no task or state, 0 is reported.
        completion(
            ScanCompletion.progress(
                VirusScanImpl.scanTask?.state?.progress?.coerceIn(
                    0f,
                    100f
                ) ?: 0f
            )
        )
        completion(
            ScanCompletion.Scanned(
                source,
                result,
                if (result?.threat != null) getDetails(source, result) else null
            )
        )
    }

    override fun onCompleted(result: Int) {
        Timber.d("-->scanPath: onCompleted ${result}")
        completion(ScanCompletion.completed(result))
    }
}
