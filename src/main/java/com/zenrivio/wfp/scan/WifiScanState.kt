/*
 * Describes a scan's progress as elapsed time plus one of six integer status codes defined in the
 * companion, with success at zero.
 */
package com.zenrivio.wfp.scan

interface WifiScanState {
    val elapsedTime: Long
    val status: Int

    companion object {
        const val STATUS_SUCCEEDED = 0
        const val STATUS_PREPARING = 1
        const val STATUS_SCANNING = 2
        const val STATUS_CANCELING = 3
        const val STATUS_CANCELED = 4
        const val STATUS_FAILED = 5
    }
}
