package com.zenrivio.report;

/**
 * The older screens' name for a {@link ReportClient}: sends event reports while reporting is on.
 */
public interface ReportSender extends ReportClient {

    /** Whether reporting is available (same as {@link #isEnabled()}). */
    default boolean isAvailable() {
        return isEnabled();
    }

    /** Whether reporting is on (same as {@link #isEnabled()}). */
    default boolean isReportEnabled() {
        return isEnabled();
    }

    /** Whether a report can be sent now (same as {@link #isEnabled()}). */
    default boolean canSend() {
        return isEnabled();
    }

    /** Sends the report (same as {@link #report(Report)}). */
    default void send(Report report) {
        report(report);
    }

    /** Whether a report can be sent now (same as {@link #isEnabled()}). */
    default boolean isReady() {
        return isEnabled();
    }

    /** Whether a report can be sent now (same as {@link #isEnabled()}). */
    default boolean isSendable() {
        return isEnabled();
    }

    /** Whether reporting is on (same as {@link #isEnabled()}). */
    default boolean isReportingEnabled() {
        return isEnabled();
    }

    /** Sends the report (same as {@link #report(Report)}). */
    default void sendReport(Report report) {
        report(report);
    }
}
