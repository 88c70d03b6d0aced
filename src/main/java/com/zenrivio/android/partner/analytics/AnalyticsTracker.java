package com.zenrivio.android.partner.analytics;

import android.content.Context;

import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;

/**
 * Sends the partner analytics of the older screens: the {@link VZGAEvent} events and screen views,
 * as "event" and "screen" reports; nothing is sent when reporting is not available. Null values are
 * left out of a report.
 */
public class AnalyticsTracker {
    private final Context context;

    private AnalyticsTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AnalyticsTracker getInstance(Context context) {
        return new AnalyticsTracker(context);
    }

    /** Reports that the screen of this tracker's app was viewed, with no name of its own. */
    public void report() {
        trackScreen(context, "Application", null);
    }

    public static void track(Context context, VZGAEvent event) {
        trackEvent(context, event, null, null, null);
    }

    public static void track(Context context, VZGAEvent event, String label, String value, String screen) {
        trackEvent(context, event, label, value, screen);
    }

    public static void trackEvent(Context context, VZGAEvent event) {
        trackEvent(context, event, null, null, null);
    }

    /**
     * Sends the event with its id, action and category and flags, plus the given label (a trigger),
     * value and screen.
     */
    public static void trackEvent(Context context, VZGAEvent event, String label, String value, String screen) {
        Report report = ReportFactory.create("event");
        put(report, "event", event.getEventId());
        put(report, "action", event.getEventAction());
        put(report, "category", event.getEventCategory());
        put(report, "interactive", event.getIsInterActive());
        put(report, "userInitiated", event.getIsUserInitiated());
        put(report, "desired", event.getIsDesired());
        put(report, "label", label);
        put(report, "value", value);
        put(report, "screen", screen);
        send(context, report);
    }

    /** An event named by its screen and trigger only. */
    public static void trackEvent(Context context, String screen, String trigger) {
        Report report = ReportFactory.create("event");
        put(report, "screen", screen);
        put(report, "trigger", trigger);
        send(context, report);
    }

    public static void trackScreen(Context context, String screen, String trigger) {
        Report report = ReportFactory.create("screen");
        put(report, "screen", screen);
        put(report, "trigger", trigger);
        send(context, report);
    }

    private static void send(Context context, Report report) {
        ReportClient client = new ReportTrackerImpl(context);
        if (client.isEnabled()) {
            client.report(report);
        }
    }

    private static void put(Report report, String key, String value) {
        if (value != null) {
            report.putField(key, value);
        }
    }
}
