package com.zenrivio.android.wifi.impl.analysis;

import android.content.Context;

import com.zenrivio.android.wifi.impl.result.WifiRiskResult;
import com.zenrivio.android.wifi.result.WifiRisk;
import com.zenrivio.sdk.wifi.content.AccessPoint;
import com.zenrivio.sdk.wifi.impl.scanner.OpenWifiScanner;

/**
 * Checks the authentication of a connected access point (open or WEP) with the Wi-Fi engine's
 * open Wi-Fi scanner. Blocks: call it off the main thread.
 */
public class WifiRiskAnalyzer {

    private final Context context;

    public WifiRiskAnalyzer(Context context) {
        this.context = context;
    }

    /**
     * Returns the risk found on the access point, or null when it is neither open nor WEP.
     */
    public WifiRisk analyze(AccessPoint connectionInfo) {
        return WifiRiskResult.of(new OpenWifiScanner(context).scanSync(connectionInfo));
    }
}
