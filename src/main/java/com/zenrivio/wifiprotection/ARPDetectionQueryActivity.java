package com.zenrivio.wifiprotection;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.wifi.SavedNetwork;
import com.zenrivio.wifi.WifiConnectionHelper;
import com.zenrivio.wifi.WifiRiskType;
import com.zenrivio.wifi.WifiStateRegistry;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

/**
 * Alert shown when the Wi-Fi network the device is on shows an ARP spoofing attack: the user stays
 * connected or disconnects (with "don't ask again" the network is remembered as trusted or
 * blocked), or, without a secure Wi-Fi subscription, opens the secure Wi-Fi offer.
 */
public class ARPDetectionQueryActivity extends BaseActivity {

    private static boolean sActive;

    protected Button connectButton;
    protected Button disconnectButton;
    protected Button connectSecurelyButton;
    protected View disconnectLayout;
    protected CheckBox rememberCheckBox;

    /** Whether an alert of this kind is on screen. */
    public static boolean isActive() {
        return sActive;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_query_screen);
        ((TextView) findViewById(R.id.query_title)).setText(R.string.str_wifi_security_alert);
        ((TextView) findViewById(R.id.query_message)).setText(R.string.wifi_general_description_attack);
        connectButton = (Button) findViewById(R.id.button_connect);
        disconnectButton = (Button) findViewById(R.id.button_disconnect);
        connectSecurelyButton = (Button) findViewById(R.id.button_connect_securely);
        disconnectLayout = findViewById(R.id.disconnect_layout);
        rememberCheckBox = (CheckBox) findViewById(R.id.remember_dont_ask);

        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(false);
            }
        });
        disconnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(true);
            }
        });
        connectSecurelyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = QuaveVexIntents.SAFE_WIFI_VPN_ACTIVITY.createIntent(ARPDetectionQueryActivity.this);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                onSelectionMade();
            }
        });
        connectSecurelyButton.setVisibility(isNotSubscribed() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sActive = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        sActive = false;
    }

    private void choose(final boolean disconnect) {
        final boolean remember = rememberCheckBox != null && rememberCheckBox.isChecked();
        final Context appContext = getApplicationContext();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (remember) {
                    rememberNetwork(appContext, disconnect ? 1 : 2);
                }
                if (disconnect) {
                    WifiConnectionHelper.disconnect(appContext);
                }
            }
        });
        onSelectionMade();
    }

    /** Saves the current network as blocked (list type 1) or trusted (2) for ARP spoofing. */
    private static void rememberNetwork(Context context, int listType) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager != null ? wifiManager.getConnectionInfo() : null;
        if (info == null) {
            return;
        }
        SavedNetwork network = new SavedNetwork();
        network.timestamp = System.currentTimeMillis();
        network.listType = listType;
        network.riskType = WifiRiskType.arp_spoofing.getValue();
        network.bssid = info.getBSSID();
        network.ssid = info.getSSID();
        WifiStateRegistry.getInstance(context).addNetwork(network);
    }

    /** Whether the user has no secure Wi-Fi subscription, so the offer is shown. */
    protected boolean isNotSubscribed() {
        return true;
    }

    /** The user chose; the alert closes. */
    protected void onSelectionMade() {
        finish();
    }

    /** Reports a view of the spoofing alert (when reporting is on). */
    protected void reportScreenSpoofAlert(Context context) {
        ReportClient reportClient = new ReportTrackerImpl(context);
        if (reportClient.isEnabled()) {
            Report report = ReportFactory.create("screen");
            report.putField("screen", "Wi-Fi Security - Spoof Alert");
            report.putField("feature", "Security");
            report.putField("userInitiated", "false");
            reportClient.report(report);
        }
    }
}
