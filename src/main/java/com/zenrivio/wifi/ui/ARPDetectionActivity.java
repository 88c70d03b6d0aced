/*
 * Shows the Wi-Fi spoofing alert popup and turns each answer the user gives into analytics events
 * before handing that answer to the base popup class. handleQueryResult handles every answer. It
 * may first report a share promotion and schedule a delayed close. It then sends one disconnect or
 * remain-connected event chosen by the answer, and calls the base handler last. Each report helper
 * builds its own ReportClient and sends nothing when that client is disabled. A receiver that only
 * logs intent actions is unregistered from the local broadcast manager in onDestroy.
 */
package com.zenrivio.wifi.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.share.manager.ShareManager;

public class ARPDetectionActivity extends WiFiPopUpBaseActivity {

    private boolean pending = false;
    private static String logTag = ARPDetectionActivity.class.getSimpleName();

    /**
     * Only logs the action of each received intent, and only when the tag is loggable at level 3;
     * a null intent is ignored.
     */
    private final BroadcastReceiver intentReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent) {
                if (Logger.isLoggable(logTag, 3)) {
                    Logger.debug(logTag, "Intent recieved ["
                            + intent.getAction().toString() + "]");
                }
            }
        }
    };

    /**
     * Every field is a fixed string, so each call sends the same share-initiation report for the
     * spoof alert screen.
     */
    private void reportPromotionShare(Context context) {
        ReportClient reportClient = new ReportTrackerImpl(context);
        if (reportClient.isEnabled()){
            Report rpt = ReportFactory.create("event");
            rpt.putField("event", "promotion_share_initiate");
            rpt.putField("feature", "Promotion");
            rpt.putField("screen", "Wi-Fi Security - Spoof Alert");
            rpt.putField("trigger", "Wi-Fi Spoofing Detected");
            rpt.putField("category", "Share");
            rpt.putField("action", "Initiate Share");
            rpt.putField("label", "Out-of-App");
            reportClient.report(rpt);
            Logger.debug(logTag, "reportEventWifiDisconnect");
        }
    }

    /**
     * handleQueryResult passes true for BLACKLIST_IT and false for DISCONNECT_CURRENT; only true
     * adds the "Remember" label, otherwise the event has no label field.
     */
    private void reportDisconnectEvent(Context context, boolean blacklist) {
        ReportClient reportClient = new ReportTrackerImpl(context);
        if (reportClient.isEnabled()){
            Report rpt = ReportFactory.create("event");
            rpt.putField("event", "wifi_security_disconnect");
            rpt.putField("feature", "Security");
            rpt.putField("category", "Web Security");
            rpt.putField("action", "Disconnect Wi-Fi");
            rpt.putField("screen", "Wi-Fi Security - Spoof Alert");
            if (blacklist) {
                rpt.putField("label", "Remember");
            }
            rpt.putField("interactive", "true");
            rpt.putField("userInitiated", "true");
            rpt.putField("desired", "true");
            reportClient.report(rpt);
            Logger.debug(logTag, "reportEventDisconnectWifi");
        }
    }

    /**
     * true comes from WHITELIST_IT and adds the "Remember" label; REMAIN_CONNECTED passes false
     * and sends no label.
     */
    private void reportRemainConnectedEvent(Context context, boolean remember) {
        ReportClient reportClient = new ReportTrackerImpl(context);
        if (reportClient.isEnabled()){
            Report rpt = ReportFactory.create("event");
            rpt.putField("event", "wifi_security_remain_connected");
            rpt.putField("feature", "Security");
            rpt.putField("category", "Web Security");
            rpt.putField("action", "Remain On Wi-Fi");
            rpt.putField("screen", "Wi-Fi Security - Spoof Alert");
            if (remember) {
                rpt.putField("label", "Remember");
            }
            rpt.putField("interactive", "true");
            rpt.putField("userInitiated", "true");
            rpt.putField("desired", "true");
            reportClient.report(rpt);
            Logger.debug(logTag, "reportEventConnectWifi");
        }
    }

    @Override
    protected void handleQueryResult(QueryResult queryresult) {
        // The promotion check and the per-answer reports below are separate ifs. So
        // DISCONNECT_CURRENT with the wifi_share promotion enabled sends both the share event and
        // a disconnect event.
        if (QueryResult.DISCONNECT_CURRENT == queryresult &&
                ShareManager.isPromotionEnabled(ShareManager.getPromotionStatus(this, "wifi_share", 1L))) {
            reportPromotionShare(getApplicationContext());
            // The activity finishes itself 2000 ms later on the TaskRunner, whatever the base
            // handler does in the meantime.
            TaskRunner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ARPDetectionActivity.this.finish();
                }
            }, 2000L);
        }
        if (queryresult == QueryResult.BLACKLIST_IT) {
            reportDisconnectEvent(getApplicationContext(), true);
        } else if (queryresult == QueryResult.DISCONNECT_CURRENT) {
            reportDisconnectEvent(getApplicationContext(), false);
        } else if (queryresult == QueryResult.WHITELIST_IT) {
            reportRemainConnectedEvent(getApplicationContext(), true);
        } else if (queryresult == QueryResult.REMAIN_CONNECTED) {
            reportRemainConnectedEvent(getApplicationContext(), false);
        }
        // The base handler runs last, after this class has sent its events.
        super.handleQueryResult(queryresult);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.debug(logTag, "onCreate");
        super.onCreate(savedInstanceState);
    }
    
    private void rebuildOptionMenu2() {
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the application-context LocalBroadcastManager before the base teardown
        // runs.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(intentReceiver);
        rebuildOptionMenu2();

        super.onDestroy();
    }

}
