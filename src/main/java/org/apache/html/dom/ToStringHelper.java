package org.apache.html.dom;

import android.content.Context;

import com.zenrivio.analytics.report.SdkReport;

/**
 * Helpers for toString() texts and for the engine's telemetry reports; the report helpers are the
 * same as those of {@link a_2} under descriptive names.
 */
public final class ToStringHelper {

    private ToStringHelper() {
    }

    /**
     * Appends the value (any object, null as "null") and the closing character and returns the
     * whole text.
     */
    public static String appendValueAndClose(char close, Object value, StringBuilder builder) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }

    /** Sets event name, hit type, feature and category; returns the same builder. */
    public static SdkReport.Builder setEventInfo(SdkReport.Builder builder, String event, String type,
                                                 String feature, String category) {
        return a_2.A(builder, event, type, feature, category);
    }

    /** Same as {@link #setEventInfo}. */
    public static SdkReport.Builder configureEvent(SdkReport.Builder builder, String event, String type,
                                                   String feature, String category) {
        return a_2.A(builder, event, type, feature, category);
    }

    /** Sets second category, action, result label and trigger; returns the same builder. */
    public static SdkReport.Builder setMainFields(SdkReport.Builder builder, String category1, String action,
                                                  String label, String trigger) {
        return a_2.b(builder, category1, action, label, trigger);
    }

    /** Hands a report to the report manager. */
    public static void reportTo(Context context, SdkReport report) {
        a_2.t(context, report);
    }

    /** Same as {@link #reportTo}. */
    public static void sendReport(Context context, SdkReport report) {
        a_2.t(context, report);
    }

    /** A configuration key, as the license configuration names it. */
    public static String decode(String key) {
        return a_2.d(key);
    }
}
