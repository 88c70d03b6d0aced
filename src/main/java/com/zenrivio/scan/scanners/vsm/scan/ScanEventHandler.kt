/*
 * Turns scan and update requests into events published on the command bus. startScan is the only
 * method that adds content: it creates a StartVSMScanEvent, hands it to a ScanRequestBuilder to
 * add apps and files, and then publishes that same instance. The cancel, query and startUpdate
 * methods each publish a new event built with no arguments.
 */
package com.zenrivio.scan.scanners.vsm.scan

import android.content.Context
import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.debug.McLog
import com.zenrivio.scan.scanners.vsm.builder.ScanRequestBuilder
import com.zenrivio.scan.scanners.vsm.events.EventCancelScan
import com.zenrivio.vsm.ui.events.EventQueryScanState
import com.zenrivio.vsm.ui.events.EventRequestVSMScanReport
import com.zenrivio.scan.scanners.vsm.events.EventStartDATUpdate
import com.zenrivio.scan.scanners.vsm.events.StartVSMScanEvent
import com.zenrivio.sdk.scan.scanners.vsm.VSMScanOptions

object ScanEventHandler {

    fun startScan(
            context: Context, includeFile: Boolean, includeApp: Boolean,
            includeDownloadedOnly: Boolean, enableProgressBooster: Boolean = false,
            scanTypes: VSMScanOptions.ScanTypes,
            enableLastScanTime: Boolean = false
    ): Boolean {

        // With neither files nor apps selected, nothing is published and false is returned, so
        // callers can tell the request was dropped.
        if (!includeFile && !includeApp) {
            McLog.i(
                    "DevScan.ScanEvtHdlr",
                    "None is chosen for scan so scan req discarded"
            )
            return false
        }

        val startScanReq = StartVSMScanEvent(scanTypes)
        startScanReq.setEnableProgressBooster(enableProgressBooster)

        // The builder is given the same event object that is published below, and build() runs
        // before publish, so the published event already reflects the builder's settings.
        val requestBuilder = ScanRequestBuilder(mContext = context, mEvent = startScanReq)
        if (includeApp) {
            requestBuilder.includeApps(onlyDownloadedApps = includeDownloadedOnly)
        }

        if (includeFile) {
            // The enableLastScanTime argument is passed through as the builder's
            // enableScanFromTime option.
            requestBuilder.includeFiles(enableScanFromTime = enableLastScanTime)
        }
        requestBuilder.build()

        McLog.d(
                "DevScan.ScanEvtHdlr",
                "publishing scan Request event"
        )

        Command.publish(startScanReq)
        return true
    }

    fun cancelScan() {
        val startScanReq = EventCancelScan()
        Command.publish(startScanReq)
    }

    fun queryScanState() {
        val queryScanStateReq = EventQueryScanState()
        Command.publish(queryScanStateReq)
    }

    fun queryScanReport() {
        val reportReq = EventRequestVSMScanReport()
        Command.publish(reportReq)
    }

    fun startUpdate() {
        Command.publish(EventStartDATUpdate())
    }

    fun cancelUpdate() {

    }
}
