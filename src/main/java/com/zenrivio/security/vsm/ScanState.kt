package com.zenrivio.security.vsm

import com.zenrivio.security.vsm.content.ScanSource

interface ScanState {

    /**
     * The values follow the order of a scan's lifecycle; the last three are terminal, so a task
     * that reports one of them will not progress further.
     */
    companion object {
        const val STATUS_PREPARING = 0
        const val STATUS_SCANNING = 1
        const val STATUS_COMPILING = 2
        const val STATUS_CANCELING = 3
        const val STATUS_CANCELED = 4
        const val STATUS_FAILED = 5
        const val STATUS_SUCCEEDED = 6
    }

    /**
     * get scan progress. return a value of the progress, nearby 0.0f (0%) to 100.0f (100%)
     * period
     */
    val progress: Float

    /**
     * get the elapsed time of current scan task from start to end
     *
     */
    val elapsedTime: Long

    /**
     * get the number of scanned items in the scan task
     *
     */
    fun getItemsScanned(): Long

    /**
     * get the number of scanned sub items in the scan task
     *
     */
    fun getSubItemsScanned(): Long

    /**
     * get scan status
     *
     */
    val status: Int

    /**
     * get information of the scanning item
     *
     */
    val scanningItem: ScanSource?
	
}
