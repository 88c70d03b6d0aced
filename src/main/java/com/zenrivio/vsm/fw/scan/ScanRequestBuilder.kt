/*
 * Reads flags and lists from the payload and fills the app half and the file half of one on-demand
 * request. A trust policy is attached to each half that is enabled. setLastScanTime should be
 * called before build, because build reads lastScanTime for the incremental file scan. A missing
 * or mistyped payload value falls back to false or to an empty list.
 */
package com.zenrivio.vsm.fw.scan

import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager.VSMAVScanRequest
import com.zenrivio.vsm.actions.ActionVSMStartScan
import com.zenrivio.vsm.fw.scan.policies.VSMTrustAppScanPolicy
import com.zenrivio.vsm.fw.scan.policies.VSMTrustFileScanPolicy

/**
 * Turns the key/value request of ActionVSMStartScan (the REQ_* keys) into an on-demand
 * VSMAVScanRequest. Lists are given as ";"-separated strings. Trusted apps and files are skipped
 * through the trust policies.
 */
class ScanRequestBuilder(private val payload: Map<String, Any>, private val vsmManager: VSMManager) {

    /**
     * A value of 0 means no last scan time is known; build uses this field only when it is above
     * 0.
     */
    private var lastScanTime = 0L

    fun setLastScanTime(time: Long): ScanRequestBuilder {
        lastScanTime = time
        return this
    }

    /**
     * Any value that is not a Boolean counts as false, including a missing key and the String
     * "true".
     */
    private fun flag(key: String): Boolean = payload[key] as? Boolean ?: false

    /**
     * Empty pieces are dropped: "/a;;/b;" gives [/a, /b], and "" gives an empty list, so no add
     * call is made.
     */
    private fun list(key: String): List<String> =
        (payload[key] as? String)?.split(';')?.filter { it.isNotEmpty() } ?: emptyList()

    /**
     * @return the request, or null when neither apps nor files are asked for
     */
    fun build(): VSMAVScanRequest? {
        val scanApp = flag(ActionVSMStartScan.REQ_SCAN_APP)
        val scanFile = flag(ActionVSMStartScan.REQ_SCAN_FILE)
        if (!scanApp && !scanFile) {
            return null
        }
        val request = VSMAVScanRequest(scanFile, scanApp, false, false)
        if (scanApp) {
            request.scanAppRequest.run {
                isScanOnlyDownloadedApps = flag(ActionVSMStartScan.REQ_SCAN_APP_DOWNLOADED_ONLY)
                val packages = list(ActionVSMStartScan.REQ_SCAN_APP_PACKAGES)
                if (packages.isNotEmpty()) {
                    addPackageNameListToScan(packages)
                }
            }
            request.addScanPolicy(VSMTrustAppScanPolicy(vsmManager))
        }
        if (scanFile) {
            request.scanFileRequest.run {
                val dirs = list(ActionVSMStartScan.REQ_SCAN_FILE_DIRS_TO_SCAN)
                if (dirs.isNotEmpty()) {
                    addDirectoryToScan(dirs)
                }
                val excluded = list(ActionVSMStartScan.REQ_SCAN_FILE_EXCLUDE_DIRS)
                if (excluded.isNotEmpty()) {
                    addExcludePath(excluded)
                }
                setScanFileFromMediaProvider(flag(ActionVSMStartScan.REQ_SCAN_FILE_FROM_MEDIA_PROVIDER))
                // Incremental scan: an explicit time wins, else the last scan time if enabled.
                val fromTime = (payload[ActionVSMStartScan.REQ_SCAN_FILE_FROM_TIME] as? Number)?.toLong()
                // Example: with FROM_TIME 0, ENABLE_SCAN_FILE_FROM_TIME true and lastScanTime
                // 1000, scanFromTime becomes 1000. With FROM_TIME 500 it becomes 500 whatever the
                // flag says. Casting to Number accepts both Int and Long values from the payload.
                if (fromTime != null && fromTime > 0) {
                    scanFromTime = fromTime
                } else if (flag(ActionVSMStartScan.REQ_ENABLE_SCAN_FILE_FROM_TIME) && lastScanTime > 0) {
                    scanFromTime = lastScanTime
                }
            }
            request.addScanPolicy(VSMTrustFileScanPolicy(vsmManager))
        }
        request.scannerConfig.setScanType(VSMAVScanRequest.SCANTYPE.ODS)
        McLog.d(TAG, "scan request built: app=$scanApp file=$scanFile")
        return request
    }

    companion object {
        private const val TAG = "ScanRequestBuilder"
    }
}
