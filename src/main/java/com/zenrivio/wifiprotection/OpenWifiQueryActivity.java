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
import com.zenrivio.wifi.SavedNetwork;
import com.zenrivio.wifi.WifiConnectionHelper;
import com.zenrivio.wifi.WifiRiskType;
import com.zenrivio.wifi.WifiStateRegistry;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

/**
 * Alert shown when the device joins an open (unsecured) Wi-Fi network: the user stays connected
 * or disconnects, with "don't ask again" remembering the network as trusted or blocked, or,
 * without a secure Wi-Fi subscription, opens the secure Wi-Fi offer. The choice is applied off the
 * main thread by {@link #applyUserSelection()}.
 */
public class OpenWifiQueryActivity extends BaseActivity {

    /** What the user chose for the open network. */
    protected enum QueryResult {
        /** Stay connected this time. */
        CONNECT_ONCE,
        /** Stay connected and trust the network. */
        WHITELIST_IT,
        /** Disconnect and block the network. */
        BLACKLIST_IT,
        /** Disconnect this time. */
        DISCONNECT_CURRENT
    }

    private static boolean sActive;

    protected Button connectButton;
    protected Button disconnectButton;
    protected Button connectSecurelyButton;
    protected View disconnectLayout;
    protected CheckBox rememberChoice;
    protected QueryResult userSelection = QueryResult.CONNECT_ONCE;

    /** Whether an alert of this kind is on screen. */
    public static boolean isActive() {
        return sActive;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_query_screen);
        ((TextView) findViewById(R.id.query_title)).setText(R.string.wifi_open);
        ((TextView) findViewById(R.id.query_message)).setText(R.string.wifi_general_description_unsecured);
        connectButton = (Button) findViewById(R.id.button_connect);
        disconnectButton = (Button) findViewById(R.id.button_disconnect);
        connectSecurelyButton = (Button) findViewById(R.id.button_connect_securely);
        disconnectLayout = findViewById(R.id.disconnect_layout);
        rememberChoice = (CheckBox) findViewById(R.id.remember_dont_ask);

        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(rememberChoice.isChecked() ? QueryResult.WHITELIST_IT : QueryResult.CONNECT_ONCE);
            }
        });
        disconnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(rememberChoice.isChecked() ? QueryResult.BLACKLIST_IT : QueryResult.DISCONNECT_CURRENT);
            }
        });
        connectSecurelyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = QuaveVexIntents.SAFE_WIFI_VPN_ACTIVITY.createIntent(OpenWifiQueryActivity.this);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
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

    private void select(QueryResult result) {
        userSelection = result;
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                applyUserSelection();
            }
        });
    }

    /** Whether the user has no secure Wi-Fi subscription, so the offer is shown. */
    protected boolean isNotSubscribed() {
        return true;
    }

    /**
     * Applies the user's choice (runs off the main thread): a trusted or blocked network is saved,
     * a disconnect leaves the network; then the alert closes.
     */
    protected void applyUserSelection() {
        Context context = getApplicationContext();
        switch (userSelection) {
            case WHITELIST_IT:
                rememberNetwork(context, 2);
                break;
            case BLACKLIST_IT:
                rememberNetwork(context, 1);
                WifiConnectionHelper.disconnect(context);
                break;
            case DISCONNECT_CURRENT:
                WifiConnectionHelper.disconnect(context);
                break;
            default:
                break;
        }
        finish();
    }

    private static void rememberNetwork(Context context, int listType) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager != null ? wifiManager.getConnectionInfo() : null;
        if (info == null) {
            return;
        }
        SavedNetwork network = new SavedNetwork();
        network.timestamp = System.currentTimeMillis();
        network.listType = listType;
        network.riskType = WifiRiskType.open_wifi.getValue();
        network.bssid = info.getBSSID();
        network.ssid = info.getSSID();
        WifiStateRegistry.getInstance(context).addNetwork(network);
    }
}
