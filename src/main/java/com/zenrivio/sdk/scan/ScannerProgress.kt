package com.zenrivio.sdk.scan

/**
 * Contains the objects with current progress of scan--progress in percentage and detail
 */
data class ScannerProgress(
    var progress: Int,
    val scanDetails: ScannerScanDetails
) {
    /**
     * Compact log form; scanDetails is rendered through its own toString, so "others" appears too.
     */
    override fun toString(): String {
        return "{progress:$progress, detail:$scanDetails}"
    }
}
