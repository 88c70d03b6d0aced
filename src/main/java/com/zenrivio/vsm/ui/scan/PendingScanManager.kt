/*
 * Holds at most one deferred scan request, tagged with the trigger mode that should start it, and
 * launches it when that trigger fires. One shared instance is reached through getInstance, or
 * through sharedInstance from Java. setScanRequest stores a request, getScanRequest reads it
 * without removing it, and startPendingScan removes the matching request and passes its flags to
 * VSMScanHandler. All callers share the single pendingRequest field.
 */
package com.zenrivio.vsm.ui.scan

import android.content.Context
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.fw.scan.VSMScanHandler
import com.zenrivio.vsm.ui.storage.VSMModuleStateManagerImpl
import com.zenrivio.vsm.ui.vsm.ScanRequest

class PendingScanManager private constructor() {
    companion object {
        private const val TAG = "PendingScanManager"

        @get:JvmName("sharedInstance")
        val instance: PendingScanManager = PendingScanManager()

        @JvmStatic
        fun getInstance(): PendingScanManager = instance
    }

    data class PendingRequest(val mode: MODE, val scanRequest: ScanRequest)

    /**
     * Only one request is kept, so a new setScanRequest replaces the previous one whatever its
     * mode.
     */
    private var pendingRequest: PendingRequest? = null

    enum class MODE {
        ON_DAT_COMPLETED
    }

    // Returns the pending request for the given mode; clears it when consume is set
    private fun getMatchingScanRequest(mode: MODE, consume: Boolean): ScanRequest? {
        // The field is read once into a local, so the mode check and the returned value come from
        // the same snapshot.
        val req = pendingRequest
        return if (req != null && req.mode == mode) {
            if (consume) {
                pendingRequest = null
            }
            McLog.d(TAG, "returning Scan request:${req.scanRequest}")
            req.scanRequest
        } else {
            null
        }
    }

    private fun consumeScanRequest(mode: MODE): ScanRequest? =
            getMatchingScanRequest(mode, true)

    fun clearPendingScan() {
        pendingRequest = null
        McLog.d(TAG, "Clearing pending scan request")
    }

    fun getScanRequest(mode: MODE): ScanRequest? =
            getMatchingScanRequest(mode, false)

    fun setScanRequest(scanRequest: ScanRequest, mode: MODE) {
        McLog.d(TAG, "Setting pending scan request:$scanRequest")
        pendingRequest = PendingRequest(mode, scanRequest)
    }

    fun startPendingScan(context: Context, mode: MODE) {
        // The request is consumed before the scan starts, so a second call with the same mode
        // finds nothing and does nothing.
        val scanRequest = consumeScanRequest(mode)
        McLog.d(TAG, "startPendingScan invoked:$mode req:$scanRequest")
        scanRequest?.let {
            McLog.d(TAG, "Starting Pending scan on mode:$mode")
            // The last argument is the module's last-file-scan-time setting, read when the scan
            // starts rather than when the request was stored.
            VSMScanHandler(context).startScan(it.includeFile,
                    it.includeApp,
                    it.appScanOptions.scanDownloadedAppsOnly,
                    it.enableProgressBooster,
                    null,
                    VSMModuleStateManagerImpl(context).isLastFileScanTimeEnabled)
        }
    }
}
