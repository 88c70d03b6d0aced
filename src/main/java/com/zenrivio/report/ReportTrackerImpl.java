/*
 * Copies each generic Report into a StrictReport and hands it to ReportManagerDelegate. isEnabled
 * mirrors whether the delegate is available, and ReportFactory checks it before calling report.
 */
package com.zenrivio.report;

import android.content.Context;

import com.zenrivio.stp.report.ReportManagerDelegate;
import com.zenrivio.stp.report.StrictReport;

import java.util.Map;

/**
 * {@link ReportClient} that hands each report, field by field, to the program's report manager
 * ({@link ReportManagerDelegate}).
 */
public class ReportTrackerImpl implements ReportClient {
    private final ReportManagerDelegate manager;

    public ReportTrackerImpl(Context context) {
        // Passes the application context, so the delegate does not keep the caller's Activity.
        this.manager = new ReportManagerDelegate(context.getApplicationContext());
    }

    @Override
    public boolean isEnabled() {
        return manager.isAvailable();
    }

    @Override
    public void report(Report report) {
        // Keeps the report's name and copies every field in the order that getFields yields them.
        StrictReport out = new StrictReport(report.getName());
        for (Map.Entry<String, String> field : report.getFields()) {
            out.putField(field.getKey(), field.getValue());
        }
        // Sends without checking availability itself; the callers in ReportFactory test isEnabled
        // first.
        manager.report(out);
    }
}
