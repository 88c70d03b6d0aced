/*
 * Lazily created process-wide singleton that returns the stored wifi alert summaries through
 * WifiThreatAlertControl.
 */
package com.zenrivio.wifithreatalertcontrol;

import android.content.Context;

import java.util.List;

public class WifiAlert_Report {
    private static volatile WifiAlert_Report instance = null;
    private Context context = null;
    private WifiAlert_Report(Context context)
    {
        // Storing the application context rather than the argument keeps the singleton from
        // holding a caller's activity.
        this.context = context.getApplicationContext();
    }
    public static WifiAlert_Report getInstance(Context context) {
        // Double-checked locking on a volatile field builds exactly one instance. The context from
        // the first call wins, and later arguments are ignored.
        if (instance == null) {
            synchronized (WifiAlert_Report.class) {
                if (instance == null) {
                    instance = new WifiAlert_Report(context);
                }
            }
        }
        return instance;
    }

    public List<WifiAlertSummaryLog> getWifiAlerts() throws Exception {

        // Each call creates a new WifiThreatAlertControl, and any exception it throws propagates
        // to the caller.
        List<WifiAlertSummaryLog> wifiAlertSummaryLog = new WifiThreatAlertControl(context).getWifiAlertList();
        return wifiAlertSummaryLog;
    }
}
