/*
 * Delivers the status scan's engine callbacks to one completion callback. It emits Started, then a
 * progress event and a Scanned event for each item, and finally the completed result code.
 */
package com.pelvatix.uafdgs.virusScan

import com.zenrivio.security.vsm.ScanObserver
import com.zenrivio.security.vsm.ScanResult
import com.zenrivio.security.vsm.content.ScanSource
import com.pelvatix.uafdgs.completion.ScanCompletion
import timber.log.Timber

class StatusScanObserver(private val completion: (ScanCompletion) -> Unit) : ScanObserver {
    override fun onStarted() {
        Timber.d("-->retrieveStatusAndCancelTask: onStarted")
        completion.invoke(ScanCompletion.Started)
    }

    override fun onScanned(source: ScanSource?, result: ScanResult?) {
        Timber.d("-->retrieveStatusAndCancelTask: onScanned $source")
        // Progress is read from the shared VirusScanImpl.scanTask, clamped to 0..100, and defaults
        // to 0 when any part of the chain is null.
        val progress =
            VirusScanImpl.scanTask?.state?.progress?.coerceIn(0.0f, 100.0f) ?: 0.0f
        completion.invoke(ScanCompletion.progress(progress))

        // getDetails is skipped when no threat was found.
        val details: Any? = if (result?.threat != null)
            getDetails(source, result) else null

        completion.invoke(ScanCompletion.Scanned(source, result, details))

    }

    override fun onCompleted(result: Int) {
        Timber.d("-->retrieveStatusAndCancelTask: onCompleted")
        completion.invoke(ScanCompletion.completed(result))
    }

}
