package com.zenrivio.wifi.telemetry.reporting;

import android.content.Context;

import com.zenrivio.android.wifi.result.WifiRisk;
import com.zenrivio.sdk.wifi.content.AccessPoint;
import com.zenrivio.sdk.wifi.content.ScanObject;
import com.zenrivio.wifi.WifiProtectionService;
import com.zenrivio.wifi.telemetry.data.TelemetryBatch;
import com.zenrivio.wsstorage.StorageSettings;

/**
 * Gathers the Wi-Fi telemetry that TelemetryWorker sends in its daily batch: it counts the checked
 * networks and the threats found (StorageSettings' Wi-Fi scan and threat counts) and keeps each
 * threat as an event of the {@link TelemetryBatch}.
 */
public class WifiTelemetryReporter implements WifiProtectionService.Listener {

    private static WifiTelemetryReporter sListening;

    private final Context appContext;

    public WifiTelemetryReporter(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Starts listening to the Wi-Fi protection (once per process). */
    public void start() {
        synchronized (WifiTelemetryReporter.class) {
            if (sListening != null) {
                return;
            }
            sListening = this;
        }
        WifiProtectionService.getInstance(appContext).addListener(this);
    }

    @Override
    public void onConnectionChanged(AccessPoint connectionInfo) {
        if (connectionInfo == null) {
            return;
        }
        StorageSettings settings = StorageSettings.getInstance(appContext);
        settings.setWifiScanCount(settings.getWifiScanCount() + 1);
    }

    @Override
    public void onRiskChanged(ScanObject source, WifiRisk risk, Object info) {
        if (risk == null || risk.getRiskLevel() == WifiRisk.RiskLevel.Low) {
            return;
        }
        StorageSettings settings = StorageSettings.getInstance(appContext);
        settings.setWifiThreatCount(settings.getWifiThreatCount() + 1);
        String networkId = null;
        String label = null;
        if (source instanceof AccessPoint) {
            networkId = ((AccessPoint) source).getBSSID();
            label = ((AccessPoint) source).getSSID();
        }
        int type = risk.getRiskType() != null ? risk.getRiskType().getCode() : -1;
        new TelemetryBatch(appContext).add(networkId, type, "Realtime", label);
    }
}
