/*
 * Shows the open Wi-Fi alert popup, adds WEP-specific wording, and reports both the screen and the
 * user's answer. onCreate reports the screen view after the base setup. showThreatState records
 * the authentication type from the intent extras before delegating to the base class.
 * handleQueryResult stores a promotion marker for the SSID on REMAIN_CONNECTED, sends one
 * analytics event chosen by the answer, and then calls the base handler. Each report helper builds
 * its own ReportClient and sends nothing when that client is disabled.
 */
package com.zenrivio.wifi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.wifi.impl.result.WifiAuthType;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.wifi.common.WifiConstants;
import com.zenrivio.wifi.settings.WifiConfigReader;
import com.zenrivio.wifisecurity.resources.R;

public class OpenWiFiDetectionActivity extends WiFiPopUpBaseActivity {
    private static String logTag = "OpenWiFiDetectionActivity";

    private static boolean alertShown = false;

    /**
     * Stays -1 when the extra is missing; any value other than the WEP ordinal falls back to the
     * base open-Wi-Fi styling.
     */
    private int authType = -1;

    private void reportScreenView(Context context) {
        ReportClient reportClient = new ReportTrackerImpl(context);
        if (reportClient.isEnabled()){
            Report rpt = ReportFactory.create("screen");
            rpt.putField("screen", "Wi-Fi Security - Open Wi-Fi Alert");
            rpt.putField("feature", "Security");
            rpt.putField("userInitiated", "");
            reportClient.report(rpt);
            Logger.debug(logTag, "reportScreenOpenWifiAlert");
        }
    }

    /**
     * true, from BLACKLIST_IT, adds the "Remember" label; false, from DISCONNECT_CURRENT, sends no
     * label.
     */
    private void reportDisconnectEvent(Context context, boolean blacklist) {
        ReportClient reportClient = new ReportTrackerImpl(context);
        if (reportClient.isEnabled()){
            Report rpt = ReportFactory.create("event");
            rpt.putField("event", "wifi_security_disconnect");
            rpt.putField("feature", "Security");
            rpt.putField("category", "Web Security");
            rpt.putField("action", "Disconnect Wi-Fi");
            rpt.putField("screen", "Wi-Fi Security - Open Wi-Fi Alert");
            if (blacklist) {
                rpt.putField("label", "Remember");
            }
            rpt.putField("interactive", "true");
            rpt.putField("userInitiated", "true");
            rpt.putField("Product_DataUsedBucket", "true");
            reportClient.report(rpt);
            Logger.debug(logTag, "reportEventDisconnectWifi");
        }
    }

    /**
     * true comes from WHITELIST_IT and adds the "Remember" label; REMAIN_CONNECTED passes false.
     */
    private void reportRemainConnectedEvent(Context context, boolean remember) {
        ReportClient reportClient = new ReportTrackerImpl(context);
        if (reportClient.isEnabled()){
            Report rpt = ReportFactory.create("event");
            rpt.putField("event", "wifi_security_remain_connected");
            rpt.putField("feature", "Security");
            rpt.putField("category", "Web Security");
            rpt.putField("action", "Remain On Wi-Fi");
            rpt.putField("screen", "Wi-Fi Security - Open Wi-Fi Alert");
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
        // Staying connected without remembering writes PROMO_VALUE_PREFIX:ssid under PROMO_KEY,
        // the same marker MscPromotionWifiActivity writes when its popup is closed. commit stores
        // it synchronously before the report and the base handler run.
        if (QueryResult.REMAIN_CONNECTED == queryresult) {
            final WifiConfigReader pref = WifiConfigReader.getInstance(getApplicationContext());
            pref.edit().putString(WifiConstants.PROMO_KEY, WifiConstants.PROMO_VALUE_PREFIX + ":" + ssid).commit();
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
        // Base handling comes last, after the marker and the event.
        super.handleQueryResult(queryresult);
    }

    @Override
    protected void showOpenWifiThreat(View view) {
        // WEP gets its own threat-type wording; every other value, -1 included, uses the base
        // styling.
        if (authType == WifiAuthType.WEP.ordinal()) {
            applyThreatStyle(view, R.color.wifi_top_color_orange, R.drawable.ic_wifi_exclaimation,
                    R.string.wifi_general_description_unsecured, ssid, R.string.wifi_threat_type_wep);
        } else {
            super.showOpenWifiThreat(view);
        }
    }
    @Override
    protected void showThreatState(Intent intent) {
        Bundle bundle = intent.getBundleExtra("extra_info");
        if (null != bundle) {
            authType = bundle.getInt("authentication_type", -1);
        }
        if (Logger.isLoggable(logTag, 3)) {
            Logger.debug(logTag, "mAuthType: " + authType);
        }
        // authType is set before the base call, so it is current if showOpenWifiThreat is reached
        // from there.
        super.showThreatState(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.debug(logTag, "onCreate");
        super.onCreate(savedInstanceState);
        // The screen report follows the base onCreate and uses the application context.
        reportScreenView(this.getApplicationContext());
    }

}
