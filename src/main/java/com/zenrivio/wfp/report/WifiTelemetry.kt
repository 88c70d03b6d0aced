/*
 * Builds and sends forced analytics event reports for Wi-Fi protection milestones: SDK
 * initialization, real-time scan state, scan start and completion, and threat detection. Each
 * method logs a debug line and creates an EVENT-type SdkReport.Builder. It fills the builder
 * through ToStringHelper.setEventInfo with the shared file-level EVENT, FEATURE and CATEGORY
 * constants plus a per-event name and action. It then builds the report and marks it forced before
 * dispatch. Three methods dispatch through ToStringHelper.reportTo and two through a fresh
 * ReportManagerDelegate. The object holds no mutable state, so the methods can be called in any
 * order.
 */
package com.zenrivio.wfp.report

import android.content.Context
import com.zenrivio.analytics.report.SdkReport
import com.zenrivio.android.debug.McLog
import com.zenrivio.stp.report.ReportManagerDelegate
import org.apache.html.dom.ToStringHelper

object WifiTelemetry {
    private val TAG = "WifiTelemetry"

    /**
     * The result string goes into the main fields along with the action name and "initialization",
     * and failureReason becomes label1. This event is always marked interactive, whatever the
     * result.
     */
    fun reportWifiInitiated(context: Context?, result: String, failureReason: String) {
        McLog.d(TAG, "Wifi initiated event triggered")
        val builder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        ToStringHelper.setMainFields(
                ToStringHelper.setEventInfo(builder, "stp_wifi_sdk_init", EVENT, FEATURE, CATEGORY),
                CATEGORY1, "stp_wifi_sdk_init", result, "initialization")
                .setLabel1(failureReason)
                .setInteractive(true)
        val report = builder.build()
        // Every method in this object sets isForced on the built report before handing it off, so
        // a new event should do the same.
        report.isForced = true
        ToStringHelper.reportTo(context, report)
    }

    fun reportWifiRTSState(context: Context?, isRTSEnabled: Boolean) {
        McLog.d(TAG, "Wifi RTS Status event triggered")
        // The flag only changes label2, while label and label1 stay "success". For example, true
        // gives label2 "rts_enabled".
        val rtsState: String = if (isRTSEnabled) "rts_enabled" else "rts_disabled"
        val builder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        ToStringHelper.setEventInfo(builder, "stp_wifi_rts", EVENT, FEATURE, CATEGORY)
                .setCategory1(CATEGORY1)
                .setAction("stp_wifi_rts_enabled")
                .setLabel("success")
                .setLabel1("success")
                .setTrigger("real_time_scan")
                .setLabel2(rtsState)
                .setInteractive(false)
        val report = builder.build()
        report.isForced = true
        // This event and the threat event go through a new ReportManagerDelegate built from the
        // context, not through ToStringHelper.reportTo.
        ReportManagerDelegate(context).report(report)
    }

    fun reportWifiScanCompleted(context: Context?, isRTS: Boolean, result: Boolean) {
        McLog.d(TAG, "Wifi scan complete event triggered")
        // The Boolean result maps to the same string in both label and label1, so false yields
        // "failure" twice.
        val resultLabel: String = if (result) "success" else "failure"
        val trigger: String
        val interactive: Boolean
        // Real-time scans report trigger "real_time_scan" and are non-interactive. Any other scan
        // reports "manual" and is interactive. Scan start and threat found use the same mapping.
        if (isRTS) {
            trigger = "real_time_scan"
            interactive = false
        } else {
            trigger = "manual"
            interactive = true
        }

        val builder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        ToStringHelper.setEventInfo(builder, "stp_wifi_scan_complete", EVENT, FEATURE, CATEGORY)
                .setCategory1(CATEGORY1)
                .setAction("stp_wifi_scan_complete")
                .setLabel(resultLabel)
                .setLabel1(resultLabel)
                .setTrigger(trigger)
                .setInteractive(interactive)
        val report = builder.build()
        report.isForced = true
        ToStringHelper.reportTo(context, report)
    }

    fun reportWifiScanStarted(context: Context?, isRTS: Boolean, result: Boolean) {
        val resultLabel: String = if (result) "success" else "failure"
        val trigger: String
        val interactive: Boolean
        if (isRTS) {
            trigger = "real_time_scan"
            interactive = false
        } else {
            trigger = "manual"
            interactive = true
        }

        McLog.d(TAG, "Wifi scan start event triggered")
        val builder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        ToStringHelper.setEventInfo(builder, "stp_wifi_scan_start", EVENT, FEATURE, CATEGORY)
                .setCategory1(CATEGORY1)
                .setAction("stp_wifi_scan_start")
                .setLabel(resultLabel)
                .setLabel1(resultLabel)
                .setTrigger(trigger)
                .setInteractive(interactive)
        val report = builder.build()
        report.isForced = true
        ToStringHelper.reportTo(context, report)
    }

    /**
     * threatType is passed to label2 unchanged, and label and label1 are fixed to "success".
     */
    fun reportWifiThreatFound(context: Context?, isRTS: Boolean, threatType: String) {
        McLog.d(TAG, "Wifi threat found event triggered")
        val trigger: String
        val interactive: Boolean
        if (isRTS) {
            trigger = "real_time_scan"
            interactive = false
        } else {
            trigger = "manual"
            interactive = true
        }

        val builder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        ToStringHelper.setEventInfo(builder, "stp_wifi_scan_threat_found", EVENT, FEATURE, CATEGORY)
                .setCategory1(CATEGORY1)
                .setAction("stp_wifi_scan_threat_found")
                .setLabel("success")
                .setLabel1("success")
                .setLabel2(threatType)
                .setTrigger(trigger)
                .setInteractive(interactive)
        val report = builder.build()
        report.isForced = true
        ReportManagerDelegate(context).report(report)
    }
}

/**
 * These file-private constants are shared by all five report methods. CATEGORY1 goes to category1
 * or the main fields, and the other three feed setEventInfo.
 */
private val CATEGORY1: String = "software_development_kit"
private val EVENT: String = "event"
private val CATEGORY: String = "protection"
private val FEATURE: String = "network_scan"
