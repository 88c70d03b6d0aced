package com.zenrivio.stp.report;

import java.util.Collection;

/**
 * Decides how the report manager uses its channels.
 */
public interface ReportStrategy {

    void initialize(Collection<ReportChannel> channels);

    boolean isAvailable(Collection<ReportChannel> channels);

    void report(Collection<ReportChannel> channels, Report report);
}
