/*
 * Records the first VSM scan in AppStateManager and publishes a celebration event once.
 * setFirstTimeScanStarted reads the stored flag, sets it, and publishes only when the flag changes
 * from false to true.
 */
package com.zenrivio.vsm.fw.scan

import com.zenrivio.android.debug.McLog
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.vsm.events.EventFirstTimeScanStarted

class VSMScanStateHandler(private val mAppStateManager: AppStateManager) {

    /**
     * Returns true only on the first call while the flag is unset; later calls see true already
     * stored and return false.
     */
    fun setFirstTimeScanStarted(): Boolean {
        val oldState = markFirstTimeScanStarted()
        McLog.d(TAG, "First time scan completed oldState:$oldState")
        if(!oldState && shouldCelebrate()){
            McLog.d(TAG, "First time scan completed and triggering protection score celebration")
            EventFirstTimeScanStarted("av_scan_setup").publish()
            return true
        }
        return false
    }

    // The celebration is currently allowed in every case.
    private fun shouldCelebrate(): Boolean {
        return true
    }


    /**
     * Reads the same persisted flag that markFirstTimeScanStarted writes.
     */
    fun isFirstTimeScanCompleted(): Boolean {
        return mAppStateManager.isFirstTimeVSMScanStarted
    }

    /**
     * Returns the value from before the write, so the caller can tell when the first transition
     * happens.
     */
    private fun markFirstTimeScanStarted(): Boolean {
        val oldState = isFirstTimeScanCompleted()
        if (!oldState) {
            mAppStateManager.isFirstTimeVSMScanStarted = true
        }
        return oldState
    }

    companion object {
        private const val TAG = "VSMScanStateHandler"
    }
}
