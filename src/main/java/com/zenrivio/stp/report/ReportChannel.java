package com.zenrivio.stp.report;

/**
 * A destination that reports are sent to (e.g. the analytics backend).
 */
public interface ReportChannel {

    void initialize();

    boolean isAvailable();

    void report(Report report);
}
