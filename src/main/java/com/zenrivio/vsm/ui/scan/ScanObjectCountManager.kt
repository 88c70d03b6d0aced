/*
 * Counts the apps and files that a scan would cover and reports the counts through a listener.
 * Callers set it up with includeApp or includeFile, which return this so the calls can be chained,
 * then call setListener and calculate. calculate runs the counting on BackgroundWorker's executor,
 * so listener callbacks arrive on a background thread. includeFile takes its file list and
 * excluded paths from a ScanRequestBuilder for a manual scan. When saveResult is set, each count
 * is also saved through VSMModuleStateManagerImpl.
 */
package com.zenrivio.vsm.ui.scan

import android.content.Context
import com.zenrivio.android.concurrent.BackgroundWorker
import com.zenrivio.android.debug.McLog
import com.zenrivio.scan.scanners.vsm.builder.ScanRequestBuilder
import com.zenrivio.vsm.events.StartVSMScanEvent
import com.zenrivio.sdk.scan.scanners.vsm.VSMScanOptions.ScanTypes
import com.zenrivio.vsm.ui.scan.file.CachedFileEnumerator
import com.zenrivio.vsm.ui.scan.file.ContentEnumerator
import com.zenrivio.vsm.ui.scan.file.FileEnumerator
import com.zenrivio.vsm.ui.storage.VSMModuleStateManagerImpl

/**
 * This class can be used to fetch the object count. It can fetch app and file count.
 */
class ScanObjectCountManager(private val mContext: Context, private val saveResult: Boolean) {
    /**
     * Callback order is onStarted, then onAppCountFetched if apps were included, then
     * onFileCountFetched if files were included, then onCompleted.
     */
    interface ScanObjectCountListener {
        fun onAppCountFetched(appPackageNameList: List<String>, totalApps: Int)

        fun onFileCountFetched(totalFileCount: Int)

        fun onStarted()

        fun onCompleted(appPackageNameList: List<String>?, totalApps: Int, totalFileCount: Int)
    }

    /**
     * A value of 0 counts every file; any positive value switches to a CachedFileEnumerator built
     * with this time.
     */
    private var lastScanTime: Long = 0
    private var includeApps: Boolean = false
    private var includeFiles: Boolean = false
    private var filesListToScan: List<String>? = null
    private var excludedPaths: List<String>? = null
    private var downloadedAppsOnly: Boolean = true;
    private var listener: ScanObjectCountListener? = null

    companion object {
        private const val TAG = "ScanObjectCountManager"
    }

    /**
     * Apps are counted before files, and -1 marks a part that was not requested. For example, with
     * only files requested and 120 found, the listener gets onCompleted(null, -1, 120).
     */
    private fun runCounting() {
        listener?.onStarted()
        val vsmModuleStateManagerImpl = VSMModuleStateManagerImpl(mContext)
        val appList = if (includeApps) fetchAppCount(vsmModuleStateManagerImpl) else null
        val fileCount = if (includeFiles) fetchFileCount(vsmModuleStateManagerImpl) else -1
        listener?.onCompleted(appList, appList?.size ?: -1, fileCount)
    }

    private fun fetchAppCount(vsmModuleStateManagerImpl: VSMModuleStateManagerImpl): List<String> {
        McLog.d(TAG, "fetchAppCount fetching")
        val apps = AppScanDetails(mContext, downloadedAppsOnly).getApps()
        val size = apps.size

        if (saveResult) {
            vsmModuleStateManagerImpl.saveAppCount(size)
        }

        listener?.onAppCountFetched(apps, size)

        McLog.d(TAG, "fetchAppCount fetching returns size: $size")

        return apps
    }

    private fun fetchFileCount(vsmModuleStateManagerImpl: VSMModuleStateManagerImpl): Int {
        val fileEnumerator = FileEnumerator(mContext, filesListToScan)
        // The cast widens the type to ContentEnumerator so the variable can later hold the cached
        // wrapper.
        var contentEnumerator = fileEnumerator as ContentEnumerator

        val timeInMillis = System.currentTimeMillis()
        McLog.d(TAG, "Starting at timeInMillis:$timeInMillis fileList:$filesListToScan")

        // The excluded paths are applied only in this branch, so a full count ignores them.
        if (this.lastScanTime > 0) {
            val cachedFileEnumerator = CachedFileEnumerator(fileEnumerator, this.lastScanTime)
            cachedFileEnumerator.addExcludePath(this.excludedPaths)
            McLog.d(TAG, "Starting at ExcludedPaths:$excludedPaths")
            contentEnumerator = cachedFileEnumerator
        }
        contentEnumerator.let {
            it.open()
            var fileCount = 0

            // next() can return null, and null entries are skipped, so the count can be lower than
            // the number of iterations.
            while (it.hasNext()) {
                it.next()?.let {
                    fileCount++
                }
            }

            it.close()

            val toolTimeInMillis = System.currentTimeMillis()
            McLog.d(TAG, "Completed at timeInMillis:${toolTimeInMillis}. Tool: ${toolTimeInMillis - timeInMillis} Millis")

            McLog.d(TAG, "Completed: Total Files:$fileCount")

            if (saveResult) {
                vsmModuleStateManagerImpl.saveFileCount(fileCount)
            }

            listener?.onFileCountFetched(fileCount)

            return fileCount
        }

    }

    /**
     * The listener is read while the task runs, so a listener set after calculate may miss
     * onStarted or other early callbacks.
     */
    fun calculate() {
        BackgroundWorker.getExecutor().submit {
            runCounting()
        }
    }

    /**
     * Calling this again only overwrites the downloaded-only flag; the app list is fetched once,
     * in fetchAppCount.
     */
    fun includeApp(includeDownloadedAppOnly: Boolean): ScanObjectCountManager {
        this.includeApps = true
        this.downloadedAppsOnly = includeDownloadedAppOnly
        return this
    }

    /**
     * The builder is built here, when this method is called, not when calculate runs, so later
     * changes to the file settings are not seen.
     */
    fun includeFile(lastScanTime: Long = 0): ScanObjectCountManager {
        this.includeFiles = true
        this.lastScanTime = lastScanTime
        // The ManualScan event exists only to feed the builder; its includeFiles call fills the
        // lists that are copied below.
        StartVSMScanEvent(ScanTypes.ManualScan).run {
            ScanRequestBuilder(mContext, this).run {
                includeFiles(VSMModuleStateManagerImpl(mContext).isLastFileScanTimeEnabled)
                // Inside run, this means the builder, so the qualified this is needed to write the
                // manager's fields.
                this@ScanObjectCountManager.filesListToScan = this.filesListToScan
                this@ScanObjectCountManager.excludedPaths = this.excludedPath
            }
        }
        return this
    }

    fun setListener(listener: ScanObjectCountListener) {
        this.listener = listener
    }
}
