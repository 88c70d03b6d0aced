package com.zenrivio.wifi.ui;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.wifi.result.WifiRisk;
import com.zenrivio.sdk.wifi.content.AccessPoint;
import com.zenrivio.sdk.wifi.content.ScanObject;
import com.zenrivio.wifi.WifiProtectionService;

/**
 * The Wi-Fi security screens' link to the protection service: once initialized, a risk found on
 * the connected network opens the alert screen of its kind (ARP spoofing, open network, SSL strip).
 */
public class WifiUi implements WifiProtectionService.Listener {

    private static boolean sInitialized;

    private final Context appContext;

    public WifiUi(Context context) {
        appContext = context.getApplicationContext();
    }

    public void init() {
        synchronized (WifiUi.class) {
            if (sInitialized) {
                return;
            }
            sInitialized = true;
        }
        WifiProtectionService.getInstance(appContext).addListener(this);
    }

    private static Class<?> alertScreen(WifiRisk.RiskType type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case ARPSpoofing:
            case NeighborSpoofing:
                return ARPDetectionActivity.class;
            case OpenWifi:
            case WepWifi:
                return OpenWiFiDetectionActivity.class;
            case SSLStrip:
            case SSLSplit:
                return SSLStripDetectionActivity.class;
            default:
                return null;
        }
    }

    @Override
    public void onRiskChanged(ScanObject source, WifiRisk risk, Object info) {
        if (risk == null || risk.getRiskLevel() == WifiRisk.RiskLevel.Low) {
            return;
        }
        Class<?> screen = alertScreen(risk.getRiskType());
        if (screen == null) {
            return;
        }
        Intent intent = new Intent(appContext, screen);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (source instanceof AccessPoint) {
            intent.putExtra(WiFiPopUpBaseActivity.EXTRA_SSID, ((AccessPoint) source).getSSID());
            intent.putExtra(WiFiPopUpBaseActivity.EXTRA_BSSID, ((AccessPoint) source).getBSSID());
        }
        intent.putExtra(WiFiPopUpBaseActivity.EXTRA_RISK_TYPE, risk.getRiskType().getCode());
        try {
            appContext.startActivity(intent);
        } catch (RuntimeException e) {
            // No alert screen can be shown now (e.g. not declared); the risk stays on the status.
        }
    }
}
