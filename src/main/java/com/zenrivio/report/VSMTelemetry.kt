/*
 * Builds and sends analytics events for antivirus SDK moments: init, dat update start and
 * completion, scan start, cancel and completion, real-time scans, threats found and remediation.
 * Each method logs a debug line and fills an EVENT-type SdkReport.Builder through the
 * addCommonFields and addDetails extensions with shared event, feature and category values. It
 * then sets the labels and the interactive flag, builds the report, marks it forced and dispatches
 * it. Dispatch goes either through the Context.sendReport extension or through a new
 * ReportManagerDelegate. The object keeps no state between calls, so the methods need no
 * particular call order.
 */
package com.zenrivio.report

import android.content.Context

import com.zenrivio.analytics.report.SdkReport
import com.zenrivio.android.debug.McLog
import com.zenrivio.stp.report.ReportManagerDelegate

import org.apache.html.dom.addCommonFields
import org.apache.html.dom.addDetails
import org.apache.html.dom.sendReport

object VSMTelemetry {
    /**
     * Used only as the tag for the McLog.d calls in this object.
     */
    private val TAG: String = "VSMTelemetry"

    fun reportVSMDatUpdateComplete(
        context: Context,
        trigger: String,
        isInteractive: Boolean,
        result: String,
        desc: String
    ) {
        McLog.d(TAG, "VSM Dat update complete event triggered : trigger: $trigger, desc: $desc")
        val reportBuilder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        // The event name appears twice, as a common field and again as a detail, with trigger as
        // the last detail argument; desc reaches the report only through label1.
        reportBuilder.addCommonFields("stp_avdat_update_complete", EVENT, FEATURE, CATEGORY).addDetails(
            CATEGORY1,
            "stp_avdat_update_complete",
            result,
            trigger
        ).setLabel1(desc).setInteractive(isInteractive)
        val report: SdkReport = reportBuilder.build()
        // Every method here marks its report forced just before dispatch, so a new event method
        // should keep this step.
        report.setForced(true)
        context.sendReport(report)
    }

    /**
     * Start always reports SUCCESS as both result and label1, so this method sends no failure
     * outcome.
     */
    fun reportVSMDatUpdateStart(context: Context, trigger: String, isInteractive: Boolean) {
        McLog.d(TAG, "VSM Dat update start event triggered")
        val reportBuilder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        reportBuilder.addCommonFields("stp_avdat_update_start", EVENT, FEATURE, CATEGORY).addDetails(
            CATEGORY1,
            "stp_avdat_update_start",
            SUCCESS,
            trigger
        ).setLabel1(SUCCESS).setInteractive(isInteractive)
        val report: SdkReport = reportBuilder.build()
        report.setForced(true)
        context.sendReport(report)
    }

    /**
     * Real-time scans are always non-interactive with the fixed trigger "real_time_scan"; the
     * caller's status travels only in label2.
     */
    fun reportVSMRealTimeScan(context: Context, status: String) {
        McLog.d(TAG, "VSM real time scan event triggered")
        val reportBuilder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        reportBuilder.addCommonFields("stp_avscan_rts", EVENT, FEATURE, CATEGORY)
            .addDetails(CATEGORY1, "stp_avscan_rts", SUCCESS, "real_time_scan").setLabel1(SUCCESS).setLabel2(status)
            .setInteractive(false)
        val report: SdkReport = reportBuilder.build()
        report.setForced(true)
        // This path creates a new ReportManagerDelegate for each call instead of using sendReport,
        // as do the threat-found and remediation methods.
        ReportManagerDelegate(context).report(report)
    }

    /**
     * Initialization is always flagged interactive, with the fixed trigger "initialization" and
     * desc in label1.
     */
    fun reportVSMSDKInit(context: Context, result: String, desc: String) {
        McLog.d(TAG, "VSM Initialization event triggered :$result")
        val reportBuilder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        reportBuilder.addCommonFields("stp_avscan_sdk_init", EVENT, FEATURE, CATEGORY).addDetails(
            CATEGORY1,
            "stp_avscan_sdk_init",
            result,
            "initialization"
        ).setLabel1(desc).setInteractive(true)
        val report: SdkReport = reportBuilder.build()
        report.setForced(true)
        context.sendReport(report)
    }

    /**
     * Cancel is always sent as a manual, interactive event with a SUCCESS result.
     */
    fun reportVSMScanCancel(context: Context) {
        McLog.d(TAG, "VSM Scan cancel event triggered")
        val reportBuilder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        reportBuilder.addCommonFields("stp_avscan_cancel", EVENT, FEATURE, CATEGORY)
            .addDetails(CATEGORY1, "stp_avscan_cancel", SUCCESS, MANUAL).setLabel1(SUCCESS).setInteractive(true)
        val report: SdkReport = reportBuilder.build()
        report.setForced(true)
        context.sendReport(report)
    }

    /**
     * Here result fills both the result detail and label1.
     */
    fun reportVSMScanComplete(context: Context, trigger: String, result: String) {
        McLog.d(TAG, "VSM scan complete event triggered: $trigger")
        // Interactive only when trigger equals "manual" exactly, so "Manual" or "scheduled" gives
        // false.
        val isInteractive = trigger == MANUAL
        val reportBuilder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        reportBuilder.addCommonFields("stp_avscan_complete", EVENT, FEATURE, CATEGORY).addDetails(
            CATEGORY1,
            "stp_avscan_complete",
            result,
            trigger
        ).setLabel1(result).setInteractive(isInteractive)
        val report: SdkReport = reportBuilder.build()
        report.setForced(true)
        context.sendReport(report)
    }

    fun reportVSMScanStart(context: Context, trigger: String) {
        McLog.d(TAG, "VSM scan start event triggered $trigger")
        val isInteractive =  trigger == MANUAL
        val reportBuilder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        reportBuilder.addCommonFields("stp_avscan_start", EVENT, FEATURE, CATEGORY)
            .addDetails(CATEGORY1, "stp_avscan_start", SUCCESS, trigger).setLabel1(SUCCESS).setInteractive(isInteractive)
        val report: SdkReport = reportBuilder.build()
        report.setForced(true)
        context.sendReport(report)
    }

    fun reportVSMThreatFound(
        context: Context,
        trigger: String,
        vsmDetails: String
    ) {
        McLog.d(TAG, "VSM threat found event triggered $trigger VSM Details: $vsmDetails")
        val isInteractive =  trigger == MANUAL
        // Maps the detail kind to label2: "file" gives "files", "application" gives
        // "applications", and any other value gives "message".
        val label2 = if (vsmDetails == "file") {
            FILES_LABEL
        } else if (vsmDetails == "application") {
            APP_LABEL
        } else {
            MESSAGE_LABEL
        }
        val reportBuilder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        reportBuilder.addCommonFields("stp_avscan_threat_found", EVENT, FEATURE, CATEGORY)
            .addDetails(CATEGORY1, "stp_avscan_threat_found", SUCCESS, trigger).setLabel1(SUCCESS).setLabel2(label2).setInteractive(isInteractive)
        val report: SdkReport = reportBuilder.build()
        report.setForced(true)
        ReportManagerDelegate(context).report(report)
    }

    /**
     * status true reports SUCCESS and false reports FAILURE, in both the result detail and label1.
     */
    fun reportVSMThreatRemediation(
        context: Context,
        trigger: String,
        status: Boolean
    ) {
        // Declared var because only the application branch below sets it to true; the file and
        // fallback branches leave it false.
        var isInteractive = false
        McLog.d(TAG, "VSM Threat Remediation event triggered: $trigger")
        // Trigger "application_threat" gives label2 "applications" and an interactive event,
        // "file_threat" gives "files", and any other trigger sends the event with an empty label2.
        val label2 = if (trigger == APP ){
            isInteractive = true
            APP_LABEL
        } else if (trigger == FILES) {
            FILES_LABEL
        } else {
            ""
        }
        val result = if (!status) {
            FAILURE
        } else {
            SUCCESS
        }
        val reportBuilder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        reportBuilder.addCommonFields("stp_avscan_threat_remediation", EVENT, FEATURE, CATEGORY)
            .addDetails(CATEGORY1, "stp_avscan_threat_remediation", result, trigger).setLabel1(result).setLabel2(label2).setInteractive(isInteractive)

        val report: SdkReport = reportBuilder.build()
        report.setForced(true)
        ReportManagerDelegate(context).report(report)
    }
}

/**
 * File-private values shared by the reports above; EVENT, FEATURE and CATEGORY feed
 * addCommonFields, and CATEGORY1 leads each addDetails call.
 */
private const val CATEGORY1 = "software_development_kit"

private const val FEATURE = "antivirus"

private const val CATEGORY = "protection"

private const val EVENT = "event"

private const val SUCCESS = "success"

private const val FAILURE = "failure"

/**
 * APP and FILES are compared with the remediation trigger, while the threat-found method compares
 * the literal strings "file" and "application".
 */
private const val APP = "application_threat"

private const val FILES = "file_threat"

/**
 * FILES_LABEL, APP_LABEL and MESSAGE_LABEL are the label2 values the two threat methods write.
 */
private const val FILES_LABEL = "files"

private const val APP_LABEL = "applications"

private const val MESSAGE_LABEL = "message"

/**
 * Compared with trigger to derive the interactive flag, and sent as the trigger of the cancel
 * event.
 */
private const val MANUAL = "manual"
