package com.zenrivio.security.vsm

/**
 * A task handle is returned by VirusScan.scan, and its state is nullable.
 */
interface ScanTask {

    /**
     * get state of current task
     */
    val state: ScanState?

    /**
     * cancel current scan task
     */
    fun cancel()
}
