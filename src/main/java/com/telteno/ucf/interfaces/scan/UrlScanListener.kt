package com.telteno.ucf.interfaces.scan

/**
 * Told of the url scans: each url's verdict, malicious urls, failures, and the end of a scan
 * session. The scanner calls the `onUrl…` methods; subclasses implement the handlers they route to.
 */
abstract class UrlScanListener {
    /** [trustworthiness] is the site's rating, -1 when it has none. */
    abstract fun onScanResult(url: String?, verdict: UrlVerdict, id: Long, categories: List<String>, trustworthiness: Int)

    abstract fun onScanFailed(url: String?, errorCode: ScanFailure, id: Long)

    abstract fun onMaliciousUrl(url: String?, id: Long)

    abstract fun onSessionClosed(connected: SessionInfo, id: Long)

    fun onUrlScanned(url: String?, verdict: Verdict, jobId: Long, categories: List<String>, trustworthiness: Int) =
        onScanResult(url, verdict, jobId, categories, trustworthiness)

    fun onUrlThreat(url: String?, jobId: Long) = onMaliciousUrl(url, jobId)

    fun onUrlError(url: String?, error: ScanError, jobId: Long) = onScanFailed(url, error, jobId)

    /** A url scan job that is no longer scanning ends its session. */
    fun onUrlJobStatusChanged(status: JobStatus, jobId: Long) {
        if (status != JobStatus.SCANNING_FILES && status != JobStatus.IDLE) {
            onSessionClosed(status, jobId)
        }
    }
}
