package com.zenrivio.report.cdw;

import com.zenrivio.report.Report;

/**
 * A source of one report for the CDW channel, created by name from its configuration
 * (constructor (Context, AttributeSet)); getReport builds the report from the current state.
 */
public interface ReportProvider {
    Report getReport();
}
