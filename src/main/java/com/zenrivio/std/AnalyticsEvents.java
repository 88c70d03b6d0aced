/*
 * Builds fixed-shape analytics event reports and hands each one to a new ReportManagerDelegate,
 * then writes a matching debug log line. The EULA, license-change and initialization reports share
 * one pattern: look up the SDK version through a fresh PointProductMapDelegate, turn the integer
 * license code into text with getStringLicenseType, and fill numbered labels. The heartbeat report
 * skips both lookups and carries no labels. No state is kept between calls, so the methods can be
 * called in any order.
 */
package com.zenrivio.std;

import android.content.Context;

import com.zenrivio.analytics.report.SdkReport;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.stp.pp.PointProductMap;
import com.zenrivio.stp.pp.PointProductMapDelegate;
import com.zenrivio.stp.report.ReportManagerDelegate;

public class AnalyticsEvents {

    /**
     * Turns a license code into its report text: 1 gives "free", 2 "trial" and 3 "paid". Every
     * other value, including 0 and negatives, falls to "uninitialized"; for example a code of 7 is
     * reported as "uninitialized".
     */
    private static String getStringLicenseType(int licenseType) {
        String strLicenseType;
        switch(licenseType) {
            case 1:
                strLicenseType = "free";
                break;
            case 2:
                strLicenseType = "trial";
                break;
            case 3:
                strLicenseType = "paid";
                break;
            default:
                strLicenseType = "uninitialized";
                break;
        }
        return strLicenseType;
    }
    /**
     * Reports EULA acceptance with a fixed "success" label. The expiry goes out as a decimal
     * string, so licenseExpiry 0 becomes "0" in label 1.
     */
    public static void reportEventEULA(Context context, int licenseType, long licenseExpiry) {
        PointProductMap pppm = new PointProductMapDelegate(context);
        String strLicenseType = getStringLicenseType(licenseType);
        String sdkVersion = pppm.getTechSdksVersion();
        // Label 2 carries the SDK version and label 3 the license text. The three lifecycle
        // reports use these two slots the same way.
        SdkReport.Builder builder = new SdkReport.Builder(SdkReport.TYPE.EVENT);
        builder.setEvent("stp_sdk_eula_accepted")
                .setType("event")
                .setFeature("stp_sdk")
                .setCategory("LifeCycle")
                .setAction("eula_accepted")
                .setLabel("success")
                .setLabel1(String.valueOf(licenseExpiry))
                .setLabel2(sdkVersion)
                .setLabel3(strLicenseType)
                .setInteractive(false);
        SdkReport report = builder.build();
        // The report is marked forced after build() and before it is handed off; each of the four
        // reports here does the same.
        report.setForced(true);
        new ReportManagerDelegate(context).report(report);

        // The text is built only for the debug log and is not part of the report. It repeats the
        // values that were just sent.
        String msg = new StringBuilder("Life cycle Eula accepted : ").append("\n [event:")
                .append("stp_sdk_eula_accepted").append(" \n feature:")
                .append("stp_sdk").append(" \n category:")
                .append("LifeCycle").append(" \n action:")
                .append("eula_accepted").append(" \n label:")
                .append("success").append("\nEvent.Label.1:")
                .append(licenseExpiry).append("\n Event.Label.2:").append(sdkVersion)
                .append("\n Event.Label.3:").append(strLicenseType)
                .append("]").toString();

        McLog.INSTANCE.d("Analytics report:",msg);

    }
    /**
     * Reports a license change. The new expiry and type sit in labels 1 and 3, the same slots the
     * other lifecycle reports use, while the old type and expiry are added in labels 4 and 5.
     */
    public static void reportLicenseChanged(final Context context, final int oldLicenseType,
                                            final int newLicenseType, final long oldExpiryDate,
                                            final long newExpiryDate) {
        PointProductMap pppm = new PointProductMapDelegate(context);
        String sdkVersion = pppm.getTechSdksVersion();
        String strNewLicenseType = getStringLicenseType(newLicenseType);
        String strOldLicenseType = getStringLicenseType(oldLicenseType);
        SdkReport.Builder builder = new SdkReport.Builder(SdkReport.TYPE.EVENT);
        builder.setEvent("stp_sdk_license_changed")
                .setType("event")
                .setFeature("stp_sdk")
                .setCategory("LifeCycle")
                .setAction("license_changed")
                .setLabel("success")
                .setLabel1(String.valueOf(newExpiryDate))
                .setLabel2(sdkVersion)
                .setLabel3(strNewLicenseType)
                .setLabel4(strOldLicenseType)
                .setLabel5(String.valueOf(oldExpiryDate))
                .setInteractive(false);
        SdkReport report = builder.build();
        report.setForced(true);

        new ReportManagerDelegate(context).report(report);
        // The log lists label 3 last, after labels 4 and 5, but the report itself is unaffected by
        // this order.
        String msg = new StringBuilder("License Changed Event : ").append("\n [event:")
                .append("stp_sdk_license_changed").append(" \n feature:")
                .append("stp_sdk").append(" \n category:")
                .append("LifeCycle").append(" \n action:")
                .append("license_changed").append(" \n Event.Label.0:")
                .append("success").append("Event.Label.1:")
                .append(newExpiryDate).append("\n Event.Label.2:").append(sdkVersion)
                .append("\n Event.Label.4:").append(strOldLicenseType)
                .append("\n Event.Label.5:").append(oldExpiryDate)
                .append("\n Event.Label.3:").append(strNewLicenseType)
                .append("]").toString();
        McLog.INSTANCE.d("Analytics report:",msg);
    }
    /**
     * Reports the outcome of SDK initialization, mapping isSucess to a "success" or "failure"
     * label. This is the only report that also sets a trigger.
     */
    public static void reportSdkInitEvent(final Context context,
                            final boolean isSucess,final int licenseType,final long expDate) {
        String status;
        if(isSucess) {
            status = "success";
        } else {
            status = "failure";
        }
        PointProductMap pppm = new PointProductMapDelegate(context);
        String strLicenseType = getStringLicenseType(licenseType);
        String sdkVersion = pppm.getTechSdksVersion();
        SdkReport.Builder builder = new SdkReport.Builder(SdkReport.TYPE.EVENT);
        builder.setEvent("stp_sdk_initialization")
                .setType("event")
                .setFeature("stp_sdk")
                .setCategory("LifeCycle")
                .setAction("initialization")
                .setLabel(status)
                .setTrigger("initialization")
                .setLabel1(String.valueOf(expDate))
                .setLabel2(sdkVersion)
                .setLabel3(strLicenseType)
                .setInteractive(false);
        SdkReport report = builder.build();
        report.setForced(true);
        new ReportManagerDelegate(context).report(report);
        String msg = new StringBuilder("SDK Initialization Event : ").append("\n [event:")
                .append("stp_sdk_initialization").append(" \n feature:")
                .append("stp_sdk").append(" \n category:")
                .append("LifeCycle").append( " \n action:")
                .append("initialization").append(" \n label:")
                .append(status).append("\n trigger:").append("initialization")
                .append(" \n Event.Label.1:")
                .append(expDate).append("\n Event.Label.2:").append(sdkVersion)
                .append("\n Event.Label.3:").append(strLicenseType).append("]").toString();
        McLog.INSTANCE.d("Analytics report:",msg);

    }
    /**
     * Sends a scheduled heartbeat that holds only the event name, category, action and feature. It
     * needs no license data or SDK version lookup.
     */
    public static void reportNumberDevicesConnected(Context context) {
        SdkReport.Builder builder = new SdkReport.Builder(SdkReport.TYPE.EVENT);
        builder.setEvent("stp_sdk_heartbeat")
                .setType("event")
                .setCategory("heartbeat")
                .setAction("scheduled_event")
                .setInteractive(false)
                .setFeature("stp_sdk");

        SdkReport report = builder.build();
        report.setForced(true);
        new ReportManagerDelegate(context).report(report);
        String msg = new StringBuilder("# of Active devices connected: ").append("\n [event:")
                .append("stp_sdk_heartbeat").append(" \n")
                .append(" category:").append("heartbeat")
                .append(" \n feature:").append("stp_sdk")
                .append(" \n action:").append("scheduled_event")
                .append("]").toString();
        McLog.INSTANCE.d("Analytics report:",msg);
    }
}
