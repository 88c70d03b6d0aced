/*
 * Sends analytics reports for the SSL strip alert popup: a "screen" report each time the activity
 * is created, and an "event" report after the user answers the alert. handleQueryResult maps four
 * QueryResult values to either a disconnect or a remain-connected event, and it adds a "Remember"
 * label when the choice also adds the network to the black or white list. It then passes the
 * result on to the base popup activity. Each report method builds its own ReportTrackerImpl and
 * sends only when that client reports itself enabled.
 */
package com.zenrivio.wifi.ui;

import android.content.Context;
import android.os.Bundle;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;

/**
 * This activity is used to warn user the network under connecting is a Stripping.
 * There are 3 actions:
 * <li> off Wifi
 * <li> Remain on Wifi
 * <li> Add the detected SSID to Whitelist/Blacklist
 *
 * Display Name:    Wi-Fi Security - Strip Alert
 */
public class SSLStripDetectionActivity extends WiFiPopUpBaseActivity {
    /**
     * Log tag for the debug lines written after each report is sent.
     */
    private static String TAG = SSLStripDetectionActivity.class.getSimpleName();

    /**
     * Builds the screen-view report. "userInitiated" is sent as an empty string because the alert
     * was not opened by the user.
     */
    private void reportStripAlertScreen(Context context)
    {
        ReportClient reportClient = new ReportTrackerImpl(context);
        if (reportClient.isEnabled())
        {
            Report report = ReportFactory.create("screen");
            report.putField("feature", "Security");
            report.putField("userInitiated", "");
            report.putField("screen",  "Wi-Fi Security - Strip Alert");

            reportClient.report(report);
            Logger.d(TAG, "reportScreenStripAlert");
        }
    }

    /**
     * Event for the disconnect choice. BLACKLIST_IT calls this with true and DISCONNECT_CURRENT
     * calls it with false. Apart from the label, both produce the same fields.
     */
    private void reportDisconnectWifi(Context context, boolean added_to_black_list)
    {
        ReportClient reportClient = new ReportTrackerImpl(context);
        if (reportClient.isEnabled())
        {
            Report report = ReportFactory.create("event");
            report.putField("event", "wifi_security_disconnect");
            report.putField("feature", "Security");
            report.putField("category","Web Security");
            report.putField("action","Disconnect Wi-Fi");
            report.putField("userInitiated","true");
	        report.putField("screen", "Wi-Fi Security - Strip Alert");
            report.putField("interactive", "true");
            report.putField("desired","true");

            // The "label" field is absent when the network is not remembered; it is not sent as an
            // empty value.
            if (added_to_black_list) {
                report.putField("label", "Remember");
            }

            reportClient.report(report);

            Logger.d(TAG, "reportEventDisconnectWifi");
        }

    }

    /**
     * Mirror of reportDisconnectWifi for staying on the network. WHITELIST_IT passes true and
     * REMAIN_CONNECTED passes false.
     */
    private void reportRemainConnected(Context context, boolean added_to_white_list)
    {
        ReportClient reportClient = new ReportTrackerImpl(context);
        if (reportClient.isEnabled())
        {
            Report report = ReportFactory.create("event");
            report.putField("event", "wifi_security_remain_connected");
            report.putField("feature", "Security");
            report.putField("category","Web Security");
            report.putField("action","Remain On Wi-Fi");
            report.putField("userInitiated","true");
            report.putField("screen", "Wi-Fi Security - Strip Alert");
            report.putField("interactive", "true");
            report.putField("desired","true");

            if (added_to_white_list) {
                report.putField("label", "Remember");
            }

            reportClient.report(report);

            Logger.d(TAG, "reportEventConnectWifi");
        }

    }

    @Override
    protected void handleQueryResult(QueryResult result) {

        // Any QueryResult other than these four sends no report, but it still reaches the base
        // handler.
        if (result == QueryResult.BLACKLIST_IT)
        {
            reportDisconnectWifi(getApplicationContext(), true);
        }

        else if (result == QueryResult.DISCONNECT_CURRENT)
        {
            reportDisconnectWifi(getApplicationContext(), false);
        }

        else if (result == QueryResult.WHITELIST_IT)
        {
            reportRemainConnected(getApplicationContext(), true);
        }

        else if (result == QueryResult.REMAIN_CONNECTED)
        {
            reportRemainConnected(getApplicationContext(), false);
        }

        // Runs after the report for every result, so the base class handling is never skipped.
        super.handleQueryResult(result);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.d(TAG, "onCreate");

        super.onCreate(savedInstanceState);

        // Sent after base setup on every onCreate, so an activity recreated after a configuration
        // change reports the screen again.
        reportStripAlertScreen(getApplicationContext());
    }
}
