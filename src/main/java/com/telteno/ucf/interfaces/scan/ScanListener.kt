package com.telteno.ucf.interfaces.scan

/** Told of the file scans' progress: jobs starting and changing state, items, threats and errors. */
interface ScanListener {
    fun onJobStarted(reason: ScanReason, jobId: Long)

    /** [progress] in percent. */
    fun onProgress(progress: Int, jobId: Long)

    fun onItemStarted(item: String?, jobId: Long)

    fun onItemScanned(item: String?, jobId: Long)

    fun onThreatFound(threat: Threat, jobId: Long)

    fun onItemError(item: String?, error: ScanError, jobId: Long)

    fun onJobStatusChanged(reason: ScanReason, status: JobStatus, jobId: Long)
}
