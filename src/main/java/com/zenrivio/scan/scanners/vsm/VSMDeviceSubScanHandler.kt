/*
 * Runs the VSM part of a device scan as a state machine fed by bus actions. startScan asks
 * ScanEventHandler for the scanner's state, and the QUERY_STATE reply either launches a new scan
 * or joins one already running. Later SCAN_STARTED, SCAN_REPORT, THREAT_DETECTED and
 * SCAN_COMPLETED actions are acted on only in the state that expects them. Reports become progress
 * updates, threats become notifications, and the completion status becomes the final result.
 * scanState is the shared state every handler checks and sets, and reportRequester is held from
 * the start of scanning until completion or reset.
 */
package com.zenrivio.scan.scanners.vsm

import android.content.Context
import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.scan.DeviceSubScanEventNotifier
import com.zenrivio.scan.scanners.DeviceSubScanBaseHandler
import com.zenrivio.scan.scanners.vsm.scan.ScanEventHandler
import com.zenrivio.scan.scanners.vsm.scan.model.CompletionStatus
import com.zenrivio.scan.scanners.vsm.scan.model.VSMProgressReportAdapter
import com.zenrivio.scan.scanners.vsm.scan.model.VSMScanCompletedDetails
import com.zenrivio.scan.scanners.vsm.scan.model.VSMStateDetails
import com.zenrivio.vsm.fw.scan.model.VSMThreatAdapter
import com.zenrivio.vsm.fw.scan.model.VSMThreatsAdapter
import com.zenrivio.scan.strategies.DeviceScanItemStrategy
import com.zenrivio.scan.strategies.DeviceSubScanHandlerCreator
import com.zenrivio.scan.subscan.SubScanListener
import com.zenrivio.sdk.scan.DeviceScanState
import com.zenrivio.sdk.scan.ScanCompleteDetail
import com.zenrivio.sdk.scan.ScanOption
import com.zenrivio.sdk.scan.Scanner
import com.zenrivio.sdk.scan.ScannerConfig
import com.zenrivio.sdk.scan.scanners.vsm.VSMContentType
import com.zenrivio.sdk.scan.scanners.vsm.VSMScanOptions

/**
 * Device sub-scan handler for the VSM scanner, driven by the actions received on the event bus.
 */
internal class VSMDeviceSubScanHandler private constructor(context: Context) : DeviceSubScanBaseHandler(context, Scanner.VSM), DeviceSubScanEventNotifier {
    companion object {
        internal const val TAG = "DevScan.VSM"

        internal fun canStartVSMScan(context : Context)  : Boolean{
            return true
        }

        /**
         * Handed out through CREATOR; each newInstance builds a fresh handler paired with its own
         * ScannerConfig, or returns null when canStartVSMScan refuses, in which case no VSM
         * strategy is produced.
         */
        private val scanHandlerCreator = object : DeviceSubScanHandlerCreator {
            override fun newInstance(context: Context, scanOption: ScanOption?): DeviceScanItemStrategy? {
                return if (canStartVSMScan(context)) {
                    // Priority and weight travel with the handler inside the strategy.
                    val scannerConfig = ScannerConfig().setPriority(8).setWeight(95)
                    DeviceScanItemStrategy(VSMDeviceSubScanHandler(context), scannerConfig)
                } else {
                    null
                }
            }
        }

        /**
         *  [CREATOR] provider.
         */
        val CREATOR : DeviceSubScanHandlerCreator get() = this.scanHandlerCreator
    }

    /**
     * Requester taken from ScanReportRequester.scanReported while a scan is live; null means none
     * is held, which isReportRequired relies on to enable it only once per run.
     */
    private var reportRequester : ScanReportRequester? = null
    /**
     * Moves IDLE to QUERY_SCAN_STATE in startScan, then to STARTED (scan launched here) or
     * SCANNING (scan already running), then to COMPLETED or CANCELLED; reset returns to IDLE only
     * from those last two.
     */
    private var scanState : ScanStates = ScanStates.IDLE
    /**
     * Written only when a QUERY_STATE reply finds the scanner idle, and copied into every progress
     * report.
     */
    private var lastScanTime : Long = 0

    /**
     * Read by startVSMScan each time a scan is launched, so assigning it before startScan changes
     * what the next launched scan covers; it has no effect when a running scan is joined.
     */
    var scanRequest : ScanRequest = ScanRequest(false, true, false, VSMScanOptions.ScanTypes.AppScan, false)

    /**
     * Handles each status received from the scanner.
     */
    private fun onStateDetails(vsmStateDetail : VSMStateDetails){
        // QUERY_STATE replies outside QUERY_SCAN_STATE are ignored, so a late or repeated reply
        // cannot launch a second scan.
        if (ScanStates.QUERY_SCAN_STATE == scanState) {
            if (vsmStateDetail.isScanIdle()) {
                lastScanTime = vsmStateDetail.getLastScanTime()
                val status = startVSMScan(vsmStateDetail)
                // On launch failure the run ends at once: progress jumps to the full bandwidth,
                // completion is reported as FAILED, and the state becomes CANCELLED so reset can
                // later return to IDLE.
                if (!status) {
                    McLog.i(TAG, "Start scan failed so notifying completed")
                    mScanProgress.progress = mScannerConfig.bandwidth
                    notifyScanProgress()
                    scanState = ScanStates.CANCELLED
                    notifyScanComplete(ScanCompleteDetail(DeviceScanState.FAILED))
                    return
                }
                McLog.i(TAG, "Started scan")
                scanState = ScanStates.STARTED
                // Stays in STARTED until SCAN_STARTED arrives; reports before then are dropped
                // because SCAN_REPORT only acts in SCANNING.
                ScanEventHandler.queryScanReport()
            } else {
                // The scanner is busy with a scan not launched here, so this handler joins it by
                // going straight to SCANNING and skipping STARTED.
                enableScanReportRequester()
                McLog.d(TAG, "Already scan is in progress so continuing")
                scanState = ScanStates.SCANNING
            }
        }
    }

    /**
     * Returns if the scan report is required or not.
     */
    private fun isReportRequired() : Boolean{
        // True only when a previous scan time is known and no requester is held; for example,
        // lastScanTime 0 leaves the requester off.
        return (lastScanTime > 0 && null == reportRequester)
    }

    /**
     * Converts the report and update the progress.
     * @param[VSMProgressReportAdapter] the progress details.
     */
    private fun updateScanProgress(adapter : VSMProgressReportAdapter){
        // Rebuilt from scratch on each report so keys from an earlier report do not linger.
        mScanProgress.scanDetails.others.clear()
        mScanProgress.scanDetails.others.putAll(adapter.toMap())
        mScanProgress.scanDetails.others["last_scan_time_in_millis"] = lastScanTime
        // Percent times bandwidth, truncated by toInt; for example, 0.456 with a bandwidth of 100
        // gives 45.
        val _progress : Float = (adapter.getPercent() * mScannerConfig.bandwidth)
        mScanProgress.progress = _progress.toInt()
        // The when is used as a value, so it must cover every VSMContentType: apps show a package
        // name, files show the scan object's id.
        mScanProgress.scanDetails.itemScanning = (when(adapter.getContentTypeScanning()) {
            VSMContentType.APP -> {
                adapter.getItemScanningPkgName()
            }

            VSMContentType.FILE -> {
                adapter.getVSMScanObject().getId()
            }
        })
        mScanProgress.scanDetails.detail1 = adapter.getItemScanning()
        mScanProgress.scanDetails.details2 = adapter.getVSMScanObject().getContentType().name
        notifyScanProgress()
    }

    /**
     * Notifying the report Requester by the [ScanEventHandler]
     */
    private fun notifyReportRequester(){
        reportRequester?.notified()
    }

    /**
     * Enable scan report checker to notify any scan activity.
     */
    private fun enableScanReportRequester(){
        // Guarded so repeated SCAN_STARTED or QUERY_STATE handling does not request a second
        // report.
        if (isReportRequired()) {
            McLog.d(TAG, "prepareScanReportHandler :enabling scan report requester")
            reportRequester = ScanReportRequester.scanReported.also {
                it.requestReport()
            }

        }
    }

    /**
     * Release the report checker.
     */
    private fun releaseScanReportRequester(){
        // Does nothing to the requester when none is held, so completion, late reports and reset
        // can all call it.
        reportRequester?.quit()
        reportRequester = null
    }

    /**
     * start scan.
     * @param vsmStateDetail to scan last VSM scan time.
     */
    private fun startVSMScan(vsmStateDetail : VSMStateDetails) : Boolean {
        McLog.d(TAG, "Starting VSM Scan")
        // Returns ScanEventHandler's launch result; the fourth argument tells it whether a
        // previous scan time exists.
        return ScanEventHandler.startScan(mContext,
            scanRequest.includeFile,
            scanRequest.includeApp,
            scanRequest.includeDownloadedOnly,
            vsmStateDetail.getLastScanTime() > 0,
            scanRequest.scanType,
            scanRequest.enableLastFileScanTime)
    }

    /**
     * Returns if the scan is live.
     */
    override fun isScanProgress() : Boolean {
        // QUERY_SCAN_STATE and STARTED count as live alongside SCANNING, so a scan still waiting
        // on the scanner reports as in progress.
        return (ScanStates.SCANNING == scanState || ScanStates.QUERY_SCAN_STATE == scanState || ScanStates.STARTED == scanState)
    }

    /**
     * Handle the Received action by the Event.
     * @param action
     * @param event [Event] received by the Message bus.
     */
    override fun onActionReceived(action: String, event: Event) {
        // Action names match the ACTION_NAME constants of the action classes; any other name falls
        // through and is ignored.
        when (action) {
            "QUERY_STATE" -> {
                val vsmStateDetail = VSMStateDetails(event)
                onStateDetails(vsmStateDetail)
            }
            "SCAN_REPORT" -> {
                if (ScanStates.SCANNING == scanState) {
                    notifyReportRequester()
                    val _adapter = VSMProgressReportAdapter(event)
                    // The percent goes through alterPercentNotToCompletion first; only
                    // SCAN_COMPLETED or a failed launch sets progress to the full bandwidth.
                    _adapter.alterPercentNotToCompletion(true, 0.9F)
                    updateScanProgress(_adapter)
                } else if (ScanStates.COMPLETED == scanState || ScanStates.CANCELLED == scanState) {
                    // A report arriving after the run has ended only releases the requester.
                    releaseScanReportRequester()
                }
            }

            "THREAT_DETECTED" -> {
                if (ScanStates.SCANNING == scanState) {
                    // A missing or non-string threats entry becomes an empty string before
                    // parsing.
                    val threats = VSMThreatsAdapter((event.data["threats"] as? String) ?: "")
                    // Detections flagged as coming from RTS are skipped; each remaining threat is
                    // notified separately.
                    if (!threats.isDetectionFromRTS && threats.vsmThreats.size > 0) {
                        for (threat in threats.vsmThreats) {
                            val vThreat = VSMScanThreat(threat as VSMThreatAdapter)
                            notifyThreatDetected(vThreat)
                        }
                    }
                }
            }

            "SCAN_STARTED" -> {
                McLog.d(TAG, "Received scan started prevState:${scanState}")
                if (ScanStates.STARTED == scanState) {
                    // Acts only after this handler launched the scan; when a running scan was
                    // joined the state is already SCANNING and the action is ignored.
                    notifyReportRequester()
                    scanState = ScanStates.SCANNING
                    enableScanReportRequester()
                }
            }

            "SCAN_COMPLETED" -> {
                if (ScanStates.SCANNING == scanState) {
                    releaseScanReportRequester()
                    McLog.d(TAG, "$action Scan Completed")
                    val scanCompletedDetails = VSMScanCompletedDetails(event)
                    // FAILED keeps scanState COMPLETED but reports DeviceScanState.FAILED, while
                    // CANCEL sets both to their cancelled values.
                    val deviceScanState = when (scanCompletedDetails.getCompletionStatus()) {
                        CompletionStatus.COMPLETED -> {
                            scanState = ScanStates.COMPLETED
                            DeviceScanState.COMPLETED
                        }
                        CompletionStatus.CANCEL -> {
                            scanState = ScanStates.CANCELLED
                            DeviceScanState.CANCELLED
                        }

                        CompletionStatus.FAILED -> {
                            scanState = ScanStates.COMPLETED
                            DeviceScanState.FAILED
                        }
                    }
                    // Progress is forced to the full bandwidth before completion so listeners see
                    // the bar finish first.
                    mScanProgress.progress = mScannerConfig.bandwidth
                    notifyScanProgress()
                    notifyScanComplete(ScanCompleteDetail(deviceScanState))
                }
            }
        }
    }

    /**
     * Reset the Class Variables.
     */
    override fun reset() {
        // A reset during a live scan is ignored, so it cannot clear state a running scan still
        // needs.
        if (ScanStates.CANCELLED == scanState || ScanStates.COMPLETED == scanState) {
            super.reset()
            McLog.d(TAG, "Resetting states")
            releaseScanReportRequester()
            scanState = ScanStates.IDLE
        }
    }

    /**
     * Start the Scan.
     */
    override fun startScan(listener: SubScanListener) : Boolean {
        // Returns true without waiting; the actual launch happens when the QUERY_STATE reply
        // arrives.
        mListener = listener
        scanState = ScanStates.QUERY_SCAN_STATE
        ScanEventHandler.queryScanState()
        notifyScanStarted()
        return true
    }

    /**
     * Stop scan.
     */
    override fun stopScan() {
        // The previous state is kept because scanState is overwritten with CANCELLED below; for
        // example, stopping in STARTED sends cancelScan, while stopping in IDLE only marks the
        // handler CANCELLED.
        val ps : ScanStates = scanState
        super.stopScan()
        McLog.d(TAG, "Cancel scan state:$ps")
        scanState = ScanStates.CANCELLED
        if (ScanStates.QUERY_SCAN_STATE == ps || ScanStates.STARTED == ps || ScanStates.SCANNING == ps) {
            McLog.d(TAG, "Cancelling scan")
            ScanEventHandler.cancelScan()
        }
    }
}
