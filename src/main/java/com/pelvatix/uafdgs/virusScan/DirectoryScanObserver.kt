/*
 * Reports a directory scan's lifecycle through one callback: a started event, then a clamped
 * progress value and a Scanned event for each scanned entry, then the completion code.
 */
package com.pelvatix.uafdgs.virusScan

import com.zenrivio.security.vsm.ScanObserver
import com.zenrivio.security.vsm.ScanResult
import com.zenrivio.security.vsm.content.ScanSource
import com.pelvatix.uafdgs.completion.ScanCompletion
import timber.log.Timber

class DirectoryScanObserver(private val completion: (ScanCompletion) -> Unit) : ScanObserver {

    override fun onStarted() {
        Timber.d("-->scanASpecificDirectory: onStarted")
        completion.invoke(ScanCompletion.started())
    }

    override fun onScanned(source: ScanSource?, result: ScanResult?) {
        Timber.d("-->scanASpecificDirectory: onScanned $source")

        // Progress is read from the shared VirusScanImpl.scanTask state, not from this callback's
        // arguments. Values outside 0..100 are clamped, so 100.5 becomes 100.
        val progress =
            VirusScanImpl.scanTask?.state?.progress?.coerceIn(0.0f, 100.0f) ?: 0.0f
        completion.invoke(ScanCompletion.progress(progress))

        // Clean results carry null details.
        val details: Any? = if (result?.threat != null)
            getDetails(source, result) else null

        completion.invoke(ScanCompletion.Scanned(source, result, details))

    }

    override fun onCompleted(result: Int) {
        Timber.d("-->scanASpecificDirectory: onCompleted")
        completion.invoke(ScanCompletion.completed(result))
    }

}
