package com.zenrivio.security.vsm

import com.zenrivio.security.vsm.content.ScanSource

interface ScanObserver{
    
    /**
     * These values are passed to onCompleted, and they overlap numerically with the UpdateObserver
     * codes, so keep the two sets apart.
     */
    companion object {
        const val RESULT_SUCCEEDED = 0
        const val RESULT_CANCELED = 1
        const val RESULT_FAILED = 2
    }

    /**
     * Notify when scan is started
     */
    fun onStarted()

    /**
     * Notify when a target is scanned
     */
    fun onScanned(source: ScanSource?, result: ScanResult?)

    /**
     * Notify when scan is completed
     */
    fun onCompleted(result: Int)
}
