package com.zenrivio.wfp.scan

/**
 * Task Object of On demand scanning
 */
interface WifiScanTask {
    /**
     * Retrieve the progression of this scan task
     */
    val state: WifiScanState?

    /**
     * Stop this scan task immediately
     */
    fun stopScan()
}
