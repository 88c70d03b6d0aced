package com.zenrivio.stp.report;

import androidx.annotation.NonNull;

/**
 * A service contract to report data concerning to an event.
 *
 */
public interface ReportManager {
    /**
     * Key under which the framework registers and looks up the reporting service.
     */
    public static final String NAME = "mfe.reporting"; // NON-NLS

    /**
     * Check if this reporting service is currently available.
     *
     * @return {@code true} is available; {@code false} otherwise
     */
    boolean isAvailable();

    /**
     * Report an event with data encapsulated in the {@link Report} object.
     *
     * @param report
     *            data to be reported per a single event
     */
    void report(@NonNull Report report);
}
