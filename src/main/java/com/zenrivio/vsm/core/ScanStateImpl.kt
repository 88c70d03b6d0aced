/*
 * Reports the progress of an SDK antivirus scan through ScanState. Progress figures are read live
 * from the wrapped SDK scan state, and a status code is kept locally. The status starts at 0 and
 * changes only through setScanStatus, which enforces a fixed set of transitions under mSyncStatus.
 * Status reads take the same lock.
 */
package com.zenrivio.vsm.core

import android.text.TextUtils
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager
import com.zenrivio.sdk.vsm.scan.VSMContentType
import com.zenrivio.sdk.vsm.scan.VSMProgressReport
import com.zenrivio.security.vsm.ScanState
import com.zenrivio.security.vsm.content.ScanApplication
import com.zenrivio.security.vsm.content.ScanSource

class ScanStateImpl(sdkScanState: VSMAVScanManager.VSMAVScanState) : ScanState {
    companion object {
        private const val TAG = "ScanStateImpl"
    }

    /*
	 * variables
	 */
    private var mStatus: Int = 0
    private val mSyncStatus = Any()
    private val mSdkScanState: VSMAVScanManager.VSMAVScanState = sdkScanState

    /**
     * Each getter fetches a fresh progress report, so nothing is cached here.
     */
    override val elapsedTime: Long get() {
        return mSdkScanState.getVSMProgressReport().getElapsedTime()
    }

    override fun getItemsScanned(): Long {
        return mSdkScanState.getVSMProgressReport().getItemsScanned()
    }

    override val progress: Float get() {
        return mSdkScanState.getVSMProgressReport().getPercent()
    }

    /**
     * The source is chosen in order. An app item yields a ScanApplication built from its package
     * name. Otherwise, a non-empty sub item means an archive entry, with the item path as owner
     * and the sub item as the entry path. Anything else is mapped from content type and path.
     */
    override val scanningItem: ScanSource? get() {
        val progressReport: VSMProgressReport? = mSdkScanState.getVSMProgressReport()
        if (null == progressReport)
            return null

        val scanType: VSMContentType? = progressReport.getContentTypeScanning()
        val path: String? = progressReport.getItemScanning()
        val pathInArchived: String? = progressReport.getSubItemScanning()

        // in case of packages
        if (VSMContentType.APP == scanType) {
            val packageName: String = progressReport.getItemScanningPkgName()
            return ScanApplication(packageName)
        }

        // in case of archived files
        if (!TextUtils.isEmpty(pathInArchived))
            return ArchivedFileImpl(path, pathInArchived)

        return SdkTypeUtils.fromContentType(scanType, path)
    }

    override val status: Int get() {
        synchronized(mSyncStatus) {
            return mStatus
        }
    }

    override fun getSubItemsScanned(): Long {
        return mSdkScanState.getVSMProgressReport().getSubItemsScanned()
    }


    /**
     * Allowed moves are 0 to 1; 0 or 1 to 3, 5 or 6; and 3 to 4. A target of 0 or 2 is never
     * accepted. Example: starting at 0, setting 1, then 3, then 4 succeeds; setting 5 afterwards
     * throws and leaves the status at 4.
     */
    fun setScanStatus(status: Int) {
        synchronized(mSyncStatus) {
            val origin: Int = mStatus
            when (status) {
                0, 2 -> {
                }
                1 -> {
                    if (origin == 0) {
                        mStatus = status
                        return
                    }
                }
                3, 5, 6 -> {
                    if (origin == 0
                            || origin == 1) {
                        mStatus = status
                        return
                    }
                }
                4 -> {
                    if (origin == 3) {
                        mStatus = status
                        return
                    }
                }
                else -> McLog.w(TAG, "Unexpected status to set: $status")
            }
            // Every rejected move ends here, including unknown codes after their warning, and
            // mStatus keeps its old value.
            throw IllegalStateException("transition not allowed from ${origin} to $status")
        }
    }
}
