package com.zenrivio.verizon.analytics;

import android.content.Context;

import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;

/**
 * Reports the user's acceptance of the carrier EULA on the welcome screen to the app's report
 * channel (when reporting is on).
 */
public final class VerizonAnalyticsReporter {

    private VerizonAnalyticsReporter() {
    }

    public static void report(Context context) {
        ReportClient tracker = new ReportTrackerImpl(context.getApplicationContext());
        if (tracker.isEnabled()) {
            Report report = ReportFactory.create("event");
            report.putField("event", "eula_accepted");
            report.putField("category", "Application");
            report.putField("action", "EULA Accepted");
            report.putField("feature", "General");
            report.putField("screen", "Application - Welcome Screen");
            report.putField("interactive", "true");
            report.putField("userInitiated", "true");
            tracker.report(report);
        }
    }
}
