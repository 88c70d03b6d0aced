/*
 * The file-side counterpart of the app real-time observer. Engine callbacks become Started,
 * progress, Scanned and completed events on the file callback, in that order.
 */
package com.pelvatix.uafdgs.virusScan

import com.zenrivio.security.vsm.ScanObserver
import com.zenrivio.security.vsm.ScanResult
import com.zenrivio.security.vsm.content.ScanSource
import com.pelvatix.uafdgs.completion.ScanCompletion
import timber.log.Timber

class FileRealTimeScanObserver(private val fileScanCompletion: (ScanCompletion) -> Unit) :
    ScanObserver {

    override fun onStarted() {
        Timber.d("-->getRealTimeScan: file scan onStarted")
        fileScanCompletion.invoke(ScanCompletion.Started)
    }

    override fun onScanned(source: ScanSource?, result: ScanResult?) {
        Timber.d("-->getRealTimeScan: file scan onScanned $source")

        // Reads the shared scan task's progress and clamps it to 0..100, so 250 is sent as 100,
        // and a null task, state or progress is sent as 0.
        val progress =
            VirusScanImpl.scanTask?.state?.progress?.coerceIn(0.0f, 100.0f) ?: 0.0f
        fileScanCompletion.invoke(ScanCompletion.progress(progress))

        // Only results with a threat trigger getDetails.
        val details: Any? = if (result?.threat != null)
            getDetails(source, result) else null

        fileScanCompletion.invoke(ScanCompletion.Scanned(source, result, details))

    }

    override fun onCompleted(result: Int) {
        Timber.d("-->getRealTimeScan: file scan onCompleted")
        fileScanCompletion.invoke(ScanCompletion.completed(result))
    }

}
