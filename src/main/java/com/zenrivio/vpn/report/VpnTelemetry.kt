/*
 * Builds and sends forced telemetry events for the VPN SDK, covering the connection,
 * initialization and setup-permission outcomes. Each function creates an EVENT-type
 * SdkReport.Builder and passes it to ToStringHelper.configureEvent with an event name, the EVENT
 * string and the vpn and protection categories, then chains the category, action, trigger and
 * labels onto it. Connection reports are sent through a new ReportManagerDelegate, and the other
 * two through ToStringHelper.sendReport.
 */
package com.zenrivio.vpn.report

import android.content.Context
import com.zenrivio.analytics.report.SdkReport
import com.zenrivio.stp.report.ReportManagerDelegate
import org.apache.html.dom.ToStringHelper

/*
This singleton object is responsible to report Vpn telemetry
 */
object VpnTelemetry {
    private const val EVENT = "event"
    private const val TAG = "VpnTelemetry"

    /**
     * To report that vpn sdk is connected
     */
    fun reportVpnConnected(context: Context, result: String, desc: String, vpnStatus: String) {
        val builder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        ToStringHelper.configureEvent(builder, "stp_vpn_connected", EVENT,
            "vpn", "protection").setCategory1("software_development_kit")
                .setAction("stp_vpn_connected").setTrigger("manual")
                .setInteractive(true).setLabel(result).setLabel1(desc).setLabel2(vpnStatus)

        val report = builder.build()
        // Marks the report as forced before sending; every function here sets the same flag.
        report.isForced = true
        val reportManagerDelegate = ReportManagerDelegate(context)
        reportManagerDelegate.report(report)
    }

    /**
     * To report Vpn sdk is initalization is success or fail
     */
    fun reportVpnSdkInitialization(context: Context, result: String, desc: String) {
        val builder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        ToStringHelper.configureEvent(builder, "stp_vpn_init", EVENT,
            "vpn", "protection").setCategory1("software_development_kit")
                .setAction("stp_vpn_init").setTrigger("initialization")
                .setInteractive(true).setLabel(result).setLabel1(desc)
        val report = builder.build()
        report.isForced = true
        ToStringHelper.sendReport(context, report)
    }

    /**
     * To report whether setup is complete or not
     */
    fun reportVpnSetupComplete(context: Context, result: String, permissionStatus: String = "") {
        val builder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        ToStringHelper.configureEvent(builder, "stp_vpn_setup_configuration_permission", EVENT,
            "vpn", "protection").setCategory1("software_development_kit")
            .setAction("stp_vpn_setup_configuration_permission").setTrigger("manual")
            .setInteractive(true).setLabel(result).setLabel1(permissionStatus)
        val report = builder.build()
        report.isForced = true
        ToStringHelper.sendReport(context, report)
    }

}
