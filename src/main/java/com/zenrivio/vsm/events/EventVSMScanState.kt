/*
 * Captures a snapshot of the VSM manager when it is built: the enabled flag, scan and update
 * idleness, the three version strings, the real-time file and app scanning flags, and the caller's
 * last scan time. Every value is read once in the constructor, so the event does not follow later
 * changes. Building it while a scan is running also triggers a scan report.
 */
package com.zenrivio.vsm.events

import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.sdk.vsm.manager.VSMRealTimeScanManager
import com.zenrivio.vsm.fw.scan.util.Utils

class EventVSMScanState : Event {
    companion object {
        const val TAG: String = "EventVSMScanState"
        const val VSM_IS_ENABLED: String = "is_enabled"
        const val VSM_IS_UPDATE_IDLE: String = "is_update_idle"
        const val VSM_DAT_VERSION: String = "dat_version"
        const val VSM_ENGINE_VERSION: String = "engine_version"
        const val VSM_UNIFIED_VERSION: String = "unified_version"
        const val VSM_LAST_SCAN_TIME: String = "last_scan_time"
        const val VSM_IS_SCAN_IDLE: String = "is_scan_idle"
        const val VSM_RTS_FILE_STATUS: String = "rts_file_enabled"
        const val VSM_RTS_APP_STATUS: String = "rts_app_enabled"
    }

    constructor() : super()

    constructor(vsmManager: VSMManager, lastScanTime:Long): this() {
        data[VSM_IS_ENABLED] = vsmManager.isEnabled

        val isScanIdle = vsmManager.avScanManager.isIdle
        data[VSM_IS_SCAN_IDLE] = isScanIdle

        val updateManager = vsmManager.updateManager
        val isUpdateProgress = updateManager.isProgress
        // Stored as idleness, so it is the inverse of the manager's in-progress flag: an update in
        // progress gives false.
        data[VSM_IS_UPDATE_IDLE] = !isUpdateProgress
        data[VSM_DAT_VERSION] = updateManager.getDATVersion()
        data[VSM_ENGINE_VERSION] = updateManager.getEngineVersion()
        data[VSM_UNIFIED_VERSION] = updateManager.getUnifiedVersion()

        val rtsManager = vsmManager.realTimeScanManager
        data[VSM_RTS_FILE_STATUS] = rtsManager.isEnabled(VSMRealTimeScanManager.RTS_TYPE.FILE)
        data[VSM_RTS_APP_STATUS] = rtsManager.isEnabled(VSMRealTimeScanManager.RTS_TYPE.PACKAGE)

        data[VSM_LAST_SCAN_TIME] = lastScanTime

        McLog.d(TAG, "VSM State isEnabled:" + this.data)

        // This runs after all values are stored and logged, so building this event mid-scan also
        // passes the scan manager to Utils.publishScanReport.
        if (!isScanIdle) {
            Utils.publishScanReport(vsmManager.avScanManager)
        }
    }
}
