/*
 * Turns an SDK DeviceScanReport into the UI's VSMReport. getVSMReport maps the device-level state
 * and builds a scan sub-report from the VSM scanner entry and a DAT sub-report from the VSM_DAT
 * entry. It then chooses DAT_UPDATE or SCAN as the operation to show. The object keeps no state;
 * the previous VSMReport only carries DAT version fields forward.
 */
package com.zenrivio.vsm.ui.vsm.adapter

import com.zenrivio.sdk.scan.DeviceScanReport
import com.zenrivio.sdk.scan.DeviceScanState
import com.zenrivio.sdk.scan.Scanner
import com.zenrivio.sdk.scan.ScannerProgress
import com.zenrivio.vsm.ui.scan.model.VSMProgressReportAdapter
import com.zenrivio.vsm.ui.vsm.DATReport
import com.zenrivio.vsm.ui.vsm.DATVersion
import com.zenrivio.vsm.ui.vsm.ScanOperation
import com.zenrivio.vsm.ui.vsm.ScanProgressDetail
import com.zenrivio.vsm.ui.vsm.ScanReport
import com.zenrivio.vsm.ui.vsm.State
import com.zenrivio.vsm.ui.vsm.VSMProgressDetails
import com.zenrivio.vsm.ui.vsm.VSMReport
import org.json.JSONObject

object VSMReportBuilder {

    /**
     * Copies each key/value pair of scanDetails.others into a JSON object; a null progress yields
     * the empty object "{}".
     */
    private fun serializeProgress(progress: ScannerProgress?): String {
        val jsonObject = JSONObject()
        progress?.let {
            for (pair in it.scanDetails.others) {
                jsonObject.put(pair.key, pair.value)
            }
        }
        return jsonObject.toString()
    }

    /**
     * The state comes from the VSM_DAT scanner entry, or IDLE without one. Versions, the updated
     * flag and the old version are carried over from the prior report. With no prior report they
     * default to empty versions, true and "", and the fourth argument is always null.
     */
    private fun buildDatReport(deviceScanReport: DeviceScanReport, datReport: DATReport?): DATReport {
        val scannerReport = deviceScanReport.getScannerReport(Scanner.VSM_DAT, false)
        val state = when {
            scannerReport != null -> mapScanState(scannerReport.state, deviceScanReport.scanState)
            else -> State.IDLE
        }

        val versions = datReport?.versions ?: DATVersion("", "", "")
        val datUpdatedAlready = datReport?.isDatUpdatedAlready ?: true
        val datOldVersion = datReport?.datOldVersion ?: ""

        return DATReport(state, versions, datUpdatedAlready, null, datOldVersion)
    }

    /**
     * The threat count is the VSM scanner's threat list size, and totalMalwares passes through
     * unchanged. Without a VSM entry the result is IDLE with 0 threats and no progress detail.
     */
    private fun buildScanReport(deviceScanReport: DeviceScanReport, totalMalwares: Int): ScanReport {
        val scannerReport = deviceScanReport.getScannerReport(Scanner.VSM, false)
        return scannerReport?.let {
            val progress = serializeProgress(it.progress)
            val progressDetail = ScanProgressDetail(VSMProgressReportAdapter(progress))
            ScanReport(
                    mapScanState(it.state, deviceScanReport.scanState),
                    it.threats.size,
                    totalMalwares,
                    progressDetail
            )
        } ?: ScanReport(State.IDLE, 0, totalMalwares, null)
    }

    /**
     * Maps one to one, except that a scanner still in PROGRESS while the device state is CANCELLED
     * reports CANCELLED, so a cancelled scan does not show a running sub-scan.
     */
    private fun mapScanState(scanState: DeviceScanState, existingState: DeviceScanState): State {
        return when (scanState) {
            DeviceScanState.IDLE -> State.IDLE
            DeviceScanState.PROGRESS -> if (existingState == DeviceScanState.CANCELLED) State.CANCELLED else State.PROGRESS
            DeviceScanState.COMPLETED -> State.COMPLETED
            DeviceScanState.CANCELLED -> State.CANCELLED
            DeviceScanState.FAILED -> State.FAILED
        }
    }

    /**
     * Unlike mapScanState, the device-level FAILED maps to COMPLETED here.
     */
    fun getVSMReport(deviceScanReport: DeviceScanReport, aVSMReport: VSMReport?, totalThreatCount: Int): VSMReport {
        val state = when (deviceScanReport.scanState) {
            DeviceScanState.IDLE -> State.IDLE
            DeviceScanState.PROGRESS -> State.PROGRESS
            DeviceScanState.COMPLETED -> State.COMPLETED
            DeviceScanState.CANCELLED -> State.CANCELLED
            DeviceScanState.FAILED -> State.COMPLETED
        }

        val scanReport = buildScanReport(deviceScanReport, totalThreatCount)
        val datReport = buildDatReport(deviceScanReport, aVSMReport?.datReport)

        // DAT_UPDATE is shown only while the DAT report's isProgress() is true; otherwise SCAN.
        val scanOperation = if (datReport.isProgress()) ScanOperation.DAT_UPDATE else ScanOperation.SCAN

        // The percent is scaled to a fraction, for example 45 becomes 0.45.
        val progressDetails = VSMProgressDetails(state, scanOperation, deviceScanReport.getPercent() / 100f)

        return VSMReport(true, scanReport, datReport, progressDetails)
    }
}
