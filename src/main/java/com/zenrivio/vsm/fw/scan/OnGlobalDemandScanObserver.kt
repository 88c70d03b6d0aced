/*
 * Updates global state for AV scans. Each detected threat is added to the VSMManager's threat
 * manager as it arrives. The last scan time is saved only when onStart found the running scan to
 * be a file-scan request and the scan then ends with COMPLETED. onStart has to run before
 * onCompleted for the flag to be set, and the flag keeps its previous value when no running scan
 * is found.
 */
package com.zenrivio.vsm.fw.scan

import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager.VSMAVScanObserver
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager.VSMAVScanObserver.COMPLETION_STATUS
import com.zenrivio.sdk.vsm.scan.VSMInfectedObj
import com.zenrivio.sdk.vsm.scan.VSMScanObj
import com.zenrivio.vsm.fw.scan.util.Utils
import com.zenrivio.vsm.storage.ModuleStateManager

class OnGlobalDemandScanObserver(mVSMManager: VSMManager, mModuleStateMgr: ModuleStateManager?) : VSMAVScanObserver {
    private val vsmManager: VSMManager
    private val moduleStateManager: ModuleStateManager?
    private var isFileScan: Boolean = false
    override fun onStart() {
        McLog.d(TAG, "Scan Started")
        // The predicate accepts every running scan, but only the first one returned is checked for
        // a scanFileRequest.
        vsmManager.avScanManager.getRunningScan { _, _ -> true }.run {
            if (!this.isEmpty()) isFileScan = this.iterator().next().vsmScanRequest.scanFileRequest != null
        }
    }

    override fun onThreatDetected(obj: VSMInfectedObj?) {
        if (obj != null) {
            Utils.addThreats(vsmManager.threatManager, obj, false, TAG)
        } else McLog.d(TAG, "onThreatDetected infected obj is null")
    }

    override fun onCompleted(status: COMPLETION_STATUS?, list: List<VSMInfectedObj>?) {
        McLog.d(TAG, "Scan Completed")
        // Cancelled or failed scans and non-file scans leave the saved time unchanged.
        if (isFileScan) {
            if (COMPLETION_STATUS.COMPLETED == status) {
                McLog.d(TAG, "Saving last scan time")
                // When moduleStateManager is null, nothing is saved.
                moduleStateManager?.saveLastScanTime(System.currentTimeMillis())
            }
        }
    }

    override fun onClean(obj: VSMScanObj?, i: Int) {}

    companion object {
        private const val TAG = "OnGDSObserver"
    }

    init {
        vsmManager = mVSMManager
        moduleStateManager = mModuleStateMgr
        isFileScan = false
    }
}
