/*
 * Counts apps and files in the background by acting as the listener for a ScanObjectCountManager
 * calculation, and keeps the counts in memory. fetchScanItemCounter starts a calculation unless
 * the state manager reports a count fetch within the last minute or one is already running. The
 * callbacks store each count, and onCompleted clears the running flag. The getters fall back to
 * the counts saved in the state manager until a callback has set them.
 */
package com.zenrivio.vsm.ui.vsm

import android.content.Context
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.ui.scan.ScanObjectCountManager
import com.zenrivio.vsm.ui.storage.VSMModuleStateManager
import com.zenrivio.vsm.ui.storage.VSMModuleStateManagerImpl

/**
 * Counter to fetch scan objects count(APP and FILE)
 */
class FetchScanItemsCounter(private val mContext: Context) :
    ScanObjectCountManager.ScanObjectCountListener {
    companion object {
        private const val TAG = "FetchScanItemsCounter"
    }

    /**
     * Blocks overlapping calculations; it is set before calculate and in onStarted, and cleared
     * only in onCompleted.
     */
    private var scanInProgress: Boolean = false
    private val stateManager: VSMModuleStateManager = VSMModuleStateManagerImpl(mContext)
    /**
     * A value of -1 means no callback has set the count yet, so the getters read the saved value
     * instead.
     */
    private var appCount: Int = -1
    private var fileCount: Int = -1

    /**
     * Fetch scan item counter
     */
    fun fetchScanItemCounter(lastScanTime: Long = 0L, downloadedAppOnly: Boolean) {

        // If the last fetch was 30000 ms ago, the call returns; at 60000 ms or later it goes on.
        if (System.currentTimeMillis() - stateManager.getLastCountFetchTime() < 60000L) {
            McLog.d(TAG, "fetchScanItemCounter calculated shortly no discarding")
            return
        }

        if (scanInProgress) {
            McLog.d(TAG, "Already in progress")
            return
        }

        scanInProgress = true
        McLog.d(TAG, "fetchScanItemCounter calculation started lastScanTime:$lastScanTime")
        val calculator = ScanObjectCountManager(mContext, true)
            .includeApp(downloadedAppOnly)
            .includeFile(lastScanTime)

        // The listener is attached before calculate so that every callback reaches this instance.
        calculator.setListener(this)
        calculator.calculate()
    }

    /**
     * Get calculated app count from storage if memory value not valid
     * * @return count
     */
    fun getTotalAppCount(): Int {
        return if (appCount < 0) stateManager.getAppCount() else appCount
    }

    /**
     * Get calculated file count from storage if memory value not valid
     * * @return count
     */
    fun getTotalFileCount(): Int =
        if (fileCount < 0) stateManager.getFileCount() else fileCount

    override fun onAppCountFetched(appPackageNameList: List<String>, totalApps: Int) {
        McLog.d(TAG, "onAppCountFetched: $totalApps")
        this.appCount = totalApps
    }

    override fun onFileCountFetched(totalFileCount: Int) {
        McLog.d(TAG, "onFileCountFetched: $totalFileCount")
        this.fileCount = totalFileCount
    }

    override fun onCompleted(appPackageNameList: List<String>?, totalApps: Int, totalFileCount: Int) {
        McLog.d(TAG, "onCompleted: $totalFileCount")
        scanInProgress = false
    }

    override fun onStarted() {
        scanInProgress = true
    }
}
