package org.apache.html.dom;

import android.content.Context;

import com.zenrivio.analytics.report.SdkReport;
import com.zenrivio.stp.report.ReportManagerDelegate;

/**
 * Shared helpers of the engine's telemetry and configuration code: filling the common fields of an
 * SDK report, sending it, taking a configuration key and closing a string.
 */
public final class a_2 {

    private a_2() {
    }

    /**
     * Sets the event name, hit type, feature and category of a report; returns the same builder.
     */
    public static SdkReport.Builder A(SdkReport.Builder builder, String event, String type,
                                      String feature, String category) {
        return builder.setEvent(event).setType(type).setFeature(feature).setCategory(category);
    }

    /**
     * Sets the second category, the action, the result label and the trigger of a report; returns
     * the same builder.
     */
    public static SdkReport.Builder b(SdkReport.Builder builder, String category1, String action,
                                      String label, String trigger) {
        return builder.setCategory1(category1).setAction(action).setLabel(label).setTrigger(trigger);
    }

    /**
     * Hands a report to the report manager.
     */
    public static void t(Context context, SdkReport report) {
        new ReportManagerDelegate(context).report(report);
    }

    /**
     * A configuration key, as the license configuration names it.
     */
    public static String d(String key) {
        return key;
    }

    /**
     * Appends the value and the closing character and returns the whole text.
     */
    public static String c(char close, String value, StringBuilder builder) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }
}
