/*
 * Converts engine callbacks for the app side of a real-time scan into ScanCompletion events on one
 * callback. The order is Started, then a progress event and a Scanned event for each scanned item,
 * then completed with the engine's result code.
 */
package com.pelvatix.uafdgs.virusScan

import com.zenrivio.security.vsm.ScanObserver
import com.zenrivio.security.vsm.ScanResult
import com.zenrivio.security.vsm.content.ScanSource
import com.pelvatix.uafdgs.completion.ScanCompletion
import timber.log.Timber

class AppRealTimeScanObserver(private val appScanCompletion: (ScanCompletion) -> Unit) :
    ScanObserver {

    override fun onStarted() {
        Timber.d("-->getRealTimeScan: app scan onStarted")
        appScanCompletion.invoke(ScanCompletion.Started)
    }

    override fun onScanned(source: ScanSource?, result: ScanResult?) {
        Timber.d("-->getRealTimeScan: app scan onScanned $source")
        // Progress comes from the shared VirusScanImpl.scanTask and is clamped to 0..100, so 130
        // gives 100 and a missing task or state gives 0.
        val progress =
            VirusScanImpl.scanTask?.state?.progress?.coerceIn(0.0f, 100.0f) ?: 0.0f
        appScanCompletion.invoke(ScanCompletion.progress(progress))

        val details: Any? = if (result?.threat != null)
            getDetails(source, result) else null

        appScanCompletion.invoke(ScanCompletion.Scanned(source, result, details))

    }

    override fun onCompleted(result: Int) {
        Timber.d("-->getRealTimeScan: app scan onCompleted")
        appScanCompletion.invoke(ScanCompletion.completed(result))
    }

}
