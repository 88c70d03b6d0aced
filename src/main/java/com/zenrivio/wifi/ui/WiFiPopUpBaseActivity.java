package com.zenrivio.wifi.ui;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.wifi.result.WifiRisk;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.wifi.settings.WifiConfigReader;
import com.zenrivio.wifisecurity.resources.R;

/**
 * Alert shown when the connected Wi-Fi network is risky. The intent names the network ("ssid",
 * "bssid") and the risk ("risk_type", a WifiRisk.RiskType code); the user disconnects or stays,
 * and may have the choice remembered for this network (blacklist / whitelist in the Wi-Fi
 * settings). Subclasses report the choice and may restyle the threat part.
 */
public class WiFiPopUpBaseActivity extends BaseActivity {

    private static final String TAG = "WiFiPopUpBaseActivity";

    public static final String EXTRA_SSID = "ssid";
    public static final String EXTRA_BSSID = "bssid";
    public static final String EXTRA_RISK_TYPE = "risk_type";

    private static final String KEY_BLACKLIST_PREFIX = "blacklist:";
    private static final String KEY_WHITELIST_PREFIX = "whitelist:";

    protected enum QueryResult {
        DISCONNECT_CURRENT,
        REMAIN_CONNECTED,
        BLACKLIST_IT,
        WHITELIST_IT
    }

    protected String ssid;
    protected String bssid;
    protected WifiRisk.RiskType riskType = WifiRisk.RiskType.Others;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent(getIntent());
        showQueryLayout();
        showThreatState(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readIntent(intent);
        showThreatState(intent);
    }

    private void readIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        ssid = intent.getStringExtra(EXTRA_SSID);
        bssid = intent.getStringExtra(EXTRA_BSSID);
        riskType = WifiRisk.RiskType.fromCode(intent.getIntExtra(EXTRA_RISK_TYPE, -1));
    }

    protected void showQueryLayout() {
        setContentView(R.layout.wifi_open_query_dialog);
    }

    protected void showThreatState(Intent intent) {
        View view = findViewById(R.id.msc_state_part_view);
        switch (riskType) {
            case ARPSpoofing:
            case NeighborSpoofing:
                showArpSpoofingThreat(view);
                break;
            case OpenWifi:
            case WepWifi:
                showOpenWifiThreat(view);
                break;
            case SSLSplit:
            case SSLStrip:
            case Karma:
                showAttackThreat(view);
                break;
            default:
                break;
        }
        bindButtons();
    }

    protected void showArpSpoofingThreat(View view) {
        applyThreatStyle(view, R.color.wifi_top_color_red, R.drawable.ic_wifi_exclaimation,
                R.string.wifi_general_description_attack, ssid, R.string.wifi_threat_type_attack);
    }

    protected void showOpenWifiThreat(View view) {
        applyThreatStyle(view, R.color.wifi_top_color_orange, R.drawable.ic_wifi_exclaimation,
                R.string.wifi_general_description_unsecured, ssid, R.string.wifi_threat_type_open);
    }

    protected void showAttackThreat(View view) {
        applyThreatStyle(view, R.color.wifi_top_color_red, R.drawable.ic_wifi_exclaimation,
                R.string.wifi_general_description_attack, ssid, R.string.wifi_threat_type_attack);
    }

    /**
     * Colours the threat part and fills its icon, title and description; the description names
     * the network (ticker) before the threat type.
     */
    protected void applyThreatStyle(View view, int mainColor, int iconId, int titleId,
                                    String ticker, int descriptionId) {
        if (view == null) {
            return;
        }
        view.setBackgroundColor(ContextCompat.getColor(this, mainColor));
        ((ImageView) view.findViewById(R.id.threat_icon)).setImageResource(iconId);
        ((TextView) view.findViewById(R.id.activity_title)).setText(titleId);
        String description = getString(descriptionId);
        ((TextView) view.findViewById(R.id.activity_description))
                .setText(ticker == null ? description : ticker + "\n" + description);
    }

    protected void bindButtons() {
        final CheckBox remember = (CheckBox) findViewById(R.id.wifi_remember);
        findViewById(R.id.wifi_disconnect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleQueryResult(remember != null && remember.isChecked()
                        ? QueryResult.BLACKLIST_IT : QueryResult.DISCONNECT_CURRENT);
            }
        });
        findViewById(R.id.wifi_remain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleQueryResult(remember != null && remember.isChecked()
                        ? QueryResult.WHITELIST_IT : QueryResult.REMAIN_CONNECTED);
            }
        });
    }

    /**
     * Carries out the user's choice and closes the alert.
     */
    protected void handleQueryResult(QueryResult result) {
        Logger.d(TAG, "query result: " + result + " for " + ssid);
        Context context = getApplicationContext();
        switch (result) {
            case BLACKLIST_IT:
                remember(context, KEY_BLACKLIST_PREFIX, KEY_WHITELIST_PREFIX);
                disconnect(context);
                break;
            case DISCONNECT_CURRENT:
                disconnect(context);
                break;
            case WHITELIST_IT:
                remember(context, KEY_WHITELIST_PREFIX, KEY_BLACKLIST_PREFIX);
                break;
            case REMAIN_CONNECTED:
            default:
                break;
        }
        finish();
    }

    private void remember(Context context, String listPrefix, String otherListPrefix) {
        if (ssid == null) {
            return;
        }
        WifiConfigReader.getInstance(context).edit()
                .putBoolean(listPrefix + ssid, true)
                .putBoolean(otherListPrefix + ssid, false)
                .apply();
    }

    private static void disconnect(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            wifiManager.disconnect();
        }
    }
}
