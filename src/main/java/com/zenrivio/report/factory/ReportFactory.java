package com.zenrivio.report.factory;

import android.content.Context;

import com.zenrivio.report.LooseReport;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;

/**
 * Creates the reports of the older screens.
 */
public final class ReportFactory {
    private ReportFactory() {
    }

    /** A new report of the given kind ("event", "screen", ...), taking any field. */
    public static Report create(String name) {
        return new LooseReport(name);
    }

    /**
     * Sends a "screen" report for the given screen and feature, when reporting is available.
     * Null values are left out.
     */
    public static void report(Context context, String screen, String feature, String trigger,
            Boolean userInitiated, String details) {
        ReportClient client = new ReportTrackerImpl(context);
        if (!client.isEnabled()) {
            return;
        }
        Report report = create("screen");
        put(report, "screen", screen);
        put(report, "feature", feature);
        put(report, "trigger", trigger);
        put(report, "userInitiated", (userInitiated != null) ? userInitiated.toString() : null);
        put(report, "details", details);
        client.report(report);
    }

    /**
     * Starts reporting for the app: once the report manager is available it is told, with an
     * "event" report, that the app's reporting is initialized.
     */
    public static void initialize(Context context) {
        ReportClient client = new ReportTrackerImpl(context);
        if (client.isEnabled()) {
            Report report = create("event");
            report.putField("event", "reporting_initialized");
            client.report(report);
        }
    }

    /**
     * Sends an "event" report of the install campaign (name, source, medium), when reporting is
     * available.
     */
    public static void reportCampaign(Context context, String campaign, String source, String medium) {
        ReportClient client = new ReportTrackerImpl(context);
        if (!client.isEnabled()) {
            return;
        }
        Report report = create("event");
        report.putField("event", "install_campaign");
        put(report, "campaign", campaign);
        put(report, "source", source);
        put(report, "medium", medium);
        client.report(report);
    }

    private static void put(Report report, String key, String value) {
        if (value != null) {
            report.putField(key, value);
        }
    }
}
