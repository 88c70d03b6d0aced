/*
 * Initializes every channel and counts the manager as available if at least one channel is. Each
 * report goes to every channel that is available at that moment.
 */
package com.zenrivio.stp.report;

import java.util.Collection;

public class LazyReportStrategy implements ReportStrategy {

    @Override
    public void initialize(final Collection<ReportChannel> channels) {
        for (final ReportChannel reportChannel : channels) {
            reportChannel.initialize();
        }
    }

    @Override
    public boolean isAvailable(final Collection<ReportChannel> channels) {
        for (final ReportChannel reportChannel : channels) {
            if (reportChannel.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void report(final Collection<ReportChannel> channels, final Report report) {
        for (final ReportChannel reportChannel : channels) {
            // Channels that are unavailable are skipped rather than queued, so they never receive
            // this report.
            if (reportChannel.isAvailable()) {
                reportChannel.report(report);
            }
        }
    }

}
