package com.zenrivio.report;

/**
 * Sends event reports of the older screens.
 */
public interface ReportClient {
    /** Whether reporting is available. */
    boolean isEnabled();

    void report(Report report);
}
