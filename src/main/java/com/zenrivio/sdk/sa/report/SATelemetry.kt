package com.zenrivio.sdk.sa.report

import android.content.Context
import com.zenrivio.analytics.report.SdkReport
import com.zenrivio.android.debug.McLog
import com.zenrivio.stp.report.ReportManagerDelegate

object SATelemetry {
    private const val TAG = "SATelemetry"
    private const val FEATURE = "web_protection"
    private const val CATEGORY = "protection"
    private const val EVENT = "event"
    private const val CATEGORY1 = "software_development_kit"
    private const val MANUAL = "manual"

    /**
     * Convenience method to report to the telemetry when SA Service initialization is completed
     * @param context:: Context
     * @param result:: Unique id associated with the initialization result status
     * @param desc:: Description of the initialization result
     */
    fun reportSAInitialization(context: Context?, result: String, desc: String) {
        McLog.d(TAG,"SA Initialization event triggered result: $result, desc: $desc")
        // Init and setup events share feature, category and screen type so they can be grouped;
        // only api name, ui, trigger and labels differ.
        val builder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        builder.setApiName("stp_sa_init")
                .setEventName(EVENT)
                .setFeatureName(FEATURE)
                .setCategory(CATEGORY)
                .setScreenType(CATEGORY1)
                .setUi("stp_sa_init")
                .setResult(result)
                .setTrigger("initialization")
                .setLabel1(desc)
                .setInteractive(true)
        val report = builder.build()
        // The report is marked forced so that it is sent as set; what the flag changes is decided
        // inside the report manager.
        report.isForced = true
        // A fresh delegate is made per call, and the context is passed through as given, including
        // null.
        ReportManagerDelegate(context).report(report)
    }

    /**
     * Convenience method to report to the telemetry when the setup flow of SA module is completed
     * @param context
     * @param result:: Unique id associated with the setup result status
     * @param status:: Status of the setup process
     * @param desc:: Description of the setup result
     */
    fun reportSASetup(context: Context?, result: String, status: String, desc:String) {
        // Logs the raw description and status, so anything passed in here also lands in the debug
        // log.
        McLog.d(TAG,"SA Setup event triggered, status: $status, result: $result, desc: $desc")
        val builder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        builder.setApiName("stp_sa_setup")
                .setEventName(EVENT)
                .setFeatureName(FEATURE)
                .setCategory(CATEGORY)
                .setScreenType(CATEGORY1)
                .setUi("stp_sa_setup")
                .setResult(result)
                .setTrigger(MANUAL)
                .setLabel1(desc)
                .setLabel2(status)
                .setInteractive(true)
        // Status travels in label 2 and the description in label 1, which matches the init event's
        // use of label 1.
        val report = builder.build()
        report.isForced = true
        ReportManagerDelegate(context).report(report)
    }

}
