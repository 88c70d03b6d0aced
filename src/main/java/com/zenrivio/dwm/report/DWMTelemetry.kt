/*
 * Sends SDK telemetry events for DWM asset changes, OTP requests, one-time scans and breach
 * remediation. Each public method logs, then fills an EVENT-type SdkReport.Builder through a_2.A
 * and a_2.b with a fixed event name, the given result and a trigger. It adds the description as
 * label 1, builds the report, forces it and sends it. Asset events also put a normalized asset
 * type in label 2 through getAssetTypeValue and send through ReportManagerDelegate; the other
 * events send through a_2.t.
 */
package com.zenrivio.dwm.report

import android.content.Context
import com.zenrivio.analytics.report.SdkReport
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.dwm.model.AssetType
import com.zenrivio.stp.report.ReportManagerDelegate
import org.apache.html.dom.a_2

/**
 * Implement stp/dwm module specific telemetry handling.
 *
 */
object DWMTelemetry {

    private const val TAG = "DWMTelemetry"

    /**
     * Maps known AssetType values to fixed telemetry names, so AssetType.CREDIT_CARD.value becomes
     * "creditcard". Any other string is passed through unchanged.
     */
    private fun getAssetTypeValue(assetType : String) : String {
        return when (assetType) {
            AssetType.DRIVING_LIC.value -> {"driverslicense"}
            AssetType.CREDIT_CARD.value -> {"creditcard"}
            AssetType.BANK_ACCOUNT.value -> {"bankaccount"}
            AssetType.HEALTH_ID.value -> {"healthid" }
            AssetType.TAX_ID.value -> {"taxid" }
            else -> {assetType}
        }
    }

    //Write the [stp_asset_added] telemetry
    fun reportDWMAssetAdd(context: Context, assetType: String, result: String, desc: String) {
        McLog.d(TAG, "DWM Asset add event triggered :$assetType, error desc: $desc")

        // Shadows the parameter, so from here on assetType is the mapped name, while the log line
        // above shows the raw value.
        val assetType = getAssetTypeValue(assetType)
        val builder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        a_2.b(a_2.A(builder, "stp_asset_added", "event", "security", "protection"),
                "software_development_kit", "stp_asset_added", result, "manual")
            .setLabel1(desc)
            .setLabel2(assetType)
            .setInteractive(true)
        val report = builder.build()

        // isForced is set on the built report, after build(), just before it is sent.
        report.isForced = true
        ReportManagerDelegate(context).report(report)
    }

    //Write the [stp_asset_deleted] telemetry
    fun reportDWMAssetDelete(context: Context, assetType: String, result: String, desc: String) {
        McLog.d(TAG, "DWM Asset delete event triggered :$assetType")

        val assetType = getAssetTypeValue(assetType)
        val builder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        a_2.b(a_2.A(builder, "stp_asset_deleted", "event", "security", "protection"),
                "software_development_kit", "stp_asset_deleted", result, "manual")
            .setLabel1(desc)
            .setLabel2(assetType)
            .setInteractive(true)
        val report = builder.build()

        report.isForced = true
        ReportManagerDelegate(context).report(report);
    }

    //Write the [stp_otp_request] telemetry
    fun reportDWMOTPRequest(context: Context, trigger: String, result: String, desc: String) {
        McLog.d(TAG, "DWM OTP requested event triggered :$trigger, desc: $desc")

        val builder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        // Unlike the other events, this one passes the caller's trigger where the rest pass
        // "manual".
        a_2.b(a_2.A(builder, "stp_otp_request", "event", "security", "protection"),
                "software_development_kit", "stp_otp_request", result, trigger)
            .setLabel1(desc)
            .setInteractive(true)
        val report = builder.build()

        report.isForced = true
        a_2.t(context, report);
    }

    //Write the [stp_one_time_scan] telemetry
    fun reportDWMOneTimeScan(context: Context, trigger: String, result: String, desc: String) {
        McLog.d(TAG, "DWM One Time Scan event triggered :$trigger")

        val builder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        // The trigger parameter reaches only the log line; the report itself uses "manual".
        a_2.b(a_2.A(builder, "stp_one_time_scan", "event", "security", "protection"),
                "software_development_kit", "stp_one_time_scan", result, "manual")
            .setLabel1(desc)
            .setInteractive(true)
        val report = builder.build()

        report.isForced = true
        a_2.t(context, report);
    }

    //Write the [stp_remediate_breach] telemetry
    fun reportDWMRemediateBreach(context: Context, result: String, desc: String) {
        McLog.d(TAG, "DWM Remediate Breach event triggered,desc: $desc")

        val builder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        // No asset type or trigger is taken here, so only the result and the description label
        // vary.
        a_2.b(a_2.A(builder, "stp_remediate_breach", "event", "security", "protection"),
                "software_development_kit", "stp_remediate_breach", result, "manual")
            .setLabel1(desc)
            .setInteractive(true)
        val report = builder.build()

        report.isForced = true
        a_2.t(context, report);
    }

}
