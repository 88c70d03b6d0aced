/*
 * Gives the process one shared object that returns threat history logs, building a new
 * ThreatHistoryControl on the stored application context for each request.
 */
package com.zenrivio.threathistorycontrol;

import android.content.Context;

import java.util.List;

public class ThreatHistoryReport {

    private Context appContext = null;

    private static volatile ThreatHistoryReport instance = null;

    private ThreatHistoryReport(Context context) {
        // The singleton keeps the application context rather than the caller's context, so it does
        // not hold on to a shorter-lived one.
        appContext = context.getApplicationContext();
    }
    public static ThreatHistoryReport getInstance(Context context) {

        // Double-checked locking on the volatile field means only the first caller's context is
        // kept; later calls ignore their argument.
        if (instance == null) {
            synchronized (ThreatHistoryReport.class) {
                if (instance == null) {
                    instance = new ThreatHistoryReport(context);
                }
            }
        }
        return instance;
    }
    /**
     * Retrieves all threat history logs.
     */
    public List<ThreatHistoryLog> getThreatHistoryLogs() throws Exception {
        return new ThreatHistoryControl(appContext).getThreatHistoryLogs();
    }
}
