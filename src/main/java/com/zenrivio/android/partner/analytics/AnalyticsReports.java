package com.zenrivio.android.partner.analytics;

import android.content.Context;

import com.zenrivio.report.Report;
import com.zenrivio.report.factory.ReportFactory;

/**
 * Builds the "screen" reports of the identity screens: the screen shown, the screen or trigger it
 * was opened from, its category, and whether it was opened from a message or notification. Null
 * values are left out of a report. The caller sends the report.
 */
public final class AnalyticsReports {
    private AnalyticsReports() {
    }

    public static Report createReport(Context context, String screen, String trigger, String category,
            boolean fromMessaging) {
        Report report = ReportFactory.create("screen");
        put(report, "screen", screen);
        put(report, "trigger", trigger);
        put(report, "category", category);
        put(report, "fromMessaging", String.valueOf(fromMessaging));
        return report;
    }

    /** Same as {@link #createReport}. */
    public static Report createScreenReport(Context context, String screen, String trigger, String category,
            boolean fromMessaging) {
        return createReport(context, screen, trigger, category, fromMessaging);
    }

    /** Same as {@link #createReport}. */
    public static Report buildScreenReport(Context context, String screen, String trigger, String category,
            boolean fromMessaging) {
        return createReport(context, screen, trigger, category, fromMessaging);
    }

    /** Same as {@link #createReport}. */
    public static Report createScreenEvent(Context context, String screen, String trigger, String category,
            boolean fromMessaging) {
        return createReport(context, screen, trigger, category, fromMessaging);
    }

    private static void put(Report report, String key, String value) {
        if (value != null && !value.isEmpty()) {
            report.putField(key, value);
        }
    }
}
