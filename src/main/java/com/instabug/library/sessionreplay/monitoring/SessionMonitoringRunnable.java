/*
 * A Runnable that passes a MonitoringDataStore and an SRAnalytics value to one of three static
 * MonitoringDataStore routines, chosen by a type code fixed at construction.
 */
package com.instabug.library.sessionreplay.monitoring;

public final class SessionMonitoringRunnable implements Runnable {
    public final int type;
    public final SRAnalytics analytics;
    public final MonitoringDataStore monitor;

    /**
     * This constructor fixes the type at 2, so run falls through to the default branch and flushes
     * logs.
     */
    public SessionMonitoringRunnable(MonitoringDataStore monitor, SRAnalytics analytics) {
        this.type = 2;
        this.monitor = monitor;
        this.analytics = analytics;
    }

    public SessionMonitoringRunnable(MonitoringDataStore monitor, SRAnalytics analytics, int type) {
        this.type = type;
        this.monitor = monitor;
        this.analytics = analytics;
    }

    @Override
    public final void run() {
        // Type 0 throttles the log and 1 handles it. Any other value flushes logs for the given
        // analytics.
        switch (this.type) {
            case 0:
                MonitoringDataStore.throttleLogFrom(this.monitor, this.analytics);
                return;
            case 1:
                MonitoringDataStore.handleLogFrom(this.monitor, this.analytics);
                return;
            default:
                SRAnalytics currentAnalytics = this.analytics;
                MonitoringDataStore.flushLogsFrom(this.monitor, currentAnalytics);
                return;
        }

    }

}
