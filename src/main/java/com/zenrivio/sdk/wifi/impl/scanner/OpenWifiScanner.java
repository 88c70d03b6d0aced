/*
 * Decides whether a Wi-Fi network passed in as a ScanObject is open, WEP-protected or behind a
 * captive portal, and returns the matching WifiRisk or null. scan hands the work to
 * BackgroundWorker and reports through ScanCB (scanning before, finished after), while scanSync
 * runs the same check on the caller's thread. doScan first looks at saved configurations, or at
 * the live connection info when no saved list is available. If that finds nothing it tries the
 * latest scan results. Every open match is confirmed with an HTTP probe that expects status 204,
 * to tell a captive portal from a plain open network. mCallback and mArgument are state set
 * through the setters and read later from the worker thread.
 */
package com.zenrivio.sdk.wifi.impl.scanner;

import static com.zenrivio.sdk.wifi.impl.result.WifiAuthType.IEEE8021X;
import static com.zenrivio.sdk.wifi.impl.result.WifiAuthType.NONE;
import static com.zenrivio.sdk.wifi.impl.result.WifiAuthType.OTHERS;
import static com.zenrivio.sdk.wifi.impl.result.WifiAuthType.RSN;
import static com.zenrivio.sdk.wifi.impl.result.WifiAuthType.WEP;
import static com.zenrivio.sdk.wifi.impl.result.WifiAuthType.WPA2_PSK;
import static com.zenrivio.sdk.wifi.impl.result.WifiAuthType.WPA_EAP;
import static com.zenrivio.sdk.wifi.impl.result.WifiAuthType.WPA_PSK;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.instabug.apm.networkinterception.URLConnectionHandler;
import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.wifi.content.AccessPoint;
import com.zenrivio.sdk.wifi.content.ScanObject;
import com.zenrivio.sdk.wifi.content.WifiNetwork;
import com.zenrivio.sdk.wifi.impl.Utils.WifiUtils;
import com.zenrivio.sdk.wifi.impl.result.WifiAuthType;
import com.zenrivio.sdk.wifi.impl.result.WifiRiskImplCaptivePortal;
import com.zenrivio.sdk.wifi.impl.result.WifiRiskImplOpen;
import com.zenrivio.sdk.wifi.impl.result.WifiRiskImplWep;
import com.zenrivio.sdk.wifi.result.WifiRisk;
import com.zenrivio.sdk.wifi.settings.WifiNetworkScanUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.BitSet;
import java.util.List;

/**
 * Scanner to check if the connected/scanned Wifi is open
 */
public class OpenWifiScanner implements Scanner {
    private static final String NAME = "OpenWifiScanner";
    private static final String TAG = "OpenWifiScanner";
    /**
     * Endpoint that answers 204 with no body when traffic reaches the internet unaltered; any
     * other status is read as the connection being intercepted.
     */
    private static final String DEFAULT_WALLED_GARDEN_URL = "http://clients3.google.com/generate_204";
    /**
     * Applied separately to the connect and read phases, so one probe can block for about twice
     * this long.
     */
    private static final int WALLED_GARDEN_SOCKET_TIMEOUT_MS = 10000;
    /**
     * Flag read from the scanner arguments when their action is the scan-results-available
     * broadcast; true stops getScanResult from requesting another scan.
     */
    public static final String KEY_SCAN_RESULT_SUCCESS = "scan_result_is_successful";
    /**
     * Holding only the application context lets the scanner outlive the Activity that created it
     * without keeping that Activity alive.
     */
    private final Context mContext;
    /**
     * When null, scans still run but nobody is told of the start or the outcome.
     */
    private ScanCB mCallback;

    /**
     * Read only by isScanResultSuccessReceived; null means a fresh scan may be triggered whenever
     * cached results are empty.
     */
    private Scanner.WiFiScannerArguments mArgument = null;

    /**
     * Open Wifi Scanner
     * @param context Context object
     */
    public OpenWifiScanner(@NonNull Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public String getScannerName() {
        return NAME;
    }

    @Override
    public void scan(ScanObject network) {
        // A null network returns at once, so neither scanning nor finished is reported for it.
        if (network == null) {
            return;
        }
        if (mCallback != null) {
            mCallback.scanning(this, network);
        }
        // The check runs on a worker thread, so finished is delivered from that thread, not from
        // the caller's.
        BackgroundWorker.submit(() -> scanAndNotify(network));
    }

    public WifiRisk scanSync(ScanObject network) {
        // Blocks the caller and may make an HTTP request, which Android rejects on the main
        // thread.
        return doScan(network);
    }


    @Override
    public void setScanCB(ScanCB callback) {
        mCallback = callback;
    }

    @Override
    public void setScannerArguments(Scanner.WiFiScannerArguments args) {
        mArgument = args;
    }

    /**
     * @param network
     * @return the detected risk, or null if none was found
     */
    private WifiRisk doScan(ScanObject network) {
        // A non-null result from saved configurations, or from the connection-info fallback, ends
        // the search before scan results are read. Null means only that no open or WEP match was
        // found there.
        WifiRisk risk = findRiskFromConfigNetworks(network);
        if (risk != null) {
            return risk;
        }
        return  findRiskFromScanResult(network);
    }

    private WifiRisk findRiskFromConnectionInfo(ScanObject network) {
        // WifiInfo.getCurrentSecurityType exists only from Android S, so older devices get null
        // here and doScan falls back to scan results.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return null;
        }

        McLog.INSTANCE.d(TAG, "findRiskFromConnectionInfo called");

        /*Get the connected wifi info*/
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network connectedNetwork = cm.getActiveNetwork();
        if (connectedNetwork == null) {
            return null;
        }
        NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(connectedNetwork);

        // The active network must use Wi-Fi transport; a cellular or VPN-only active network gives
        // no result.
        if (networkCapabilities == null || !networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return null;
        }

        WifiInfo wifiInfo = WifiUtils.getWifiInfoFromNetworkCapabilities(mContext);
        if (wifiInfo == null) {
            return null;
        }

        String bssid = "";
        String ssid = "";
        if (network instanceof AccessPoint) {
            AccessPoint ap = (AccessPoint) network;
            bssid = ap.getBSSID();
            ssid = ap.getSSID();
        } else if (network instanceof WifiNetwork) {
            WifiNetwork wifiNetwork = (WifiNetwork) network;
            ssid = wifiNetwork.getSSID();
        }
        McLog.INSTANCE.d(TAG, "bssid is " + bssid);
        McLog.INSTANCE.d(TAG, "ssid  is " + ssid);
        McLog.INSTANCE.d(TAG, "wifiConfig.BSSID  is " + wifiInfo.getBSSID());
        McLog.INSTANCE.d(TAG, "wifiConfig.SSID   is " + wifiInfo.getSSID());

        // The numeric code is turned into a WifiAuthType by getAuthType(int).
        int currentSecurityType = wifiInfo.getCurrentSecurityType();
        if (!TextUtils.isEmpty(ssid)) {
            // Accepts the caller's SSID either as given or wrapped in quotes. For example, a
            // caller SSID of "Cafe" with quotes matches a WifiInfo SSID of Cafe through the second
            // test, and two equal quoted strings match through the first.
            if (ssid.equals(wifiInfo.getSSID()) || ssid.equals("\"" + wifiInfo.getSSID() + "\"")) {
                WifiAuthType type = getAuthType(currentSecurityType);
                McLog.INSTANCE.d(TAG, "findRiskFromConnectionInfo type:" + type);
                // Only NONE and WEP count as risks; any other type returns null.
                if (type == WifiAuthType.NONE) {
                    // For an open network the portal probe runs first, so a captive portal is
                    // reported in place of plain open Wi-Fi.
                    if (isWalledGardenConnection()) {
                        return new WifiRiskImplCaptivePortal(mContext, System.currentTimeMillis());
                    }
                    return new WifiRiskImplOpen(mContext, System.currentTimeMillis());
                } else if (type == WifiAuthType.WEP) {
                    return new WifiRiskImplWep(mContext, System.currentTimeMillis());
                }
            }
        }
        return null;
    }

    /**
     * Returns true only if arguments were set, their action is SCAN_RESULTS_AVAILABLE_ACTION and
     * the success flag is true; any other case gives false.
     */
    private boolean isScanResultSuccessReceived() {
        boolean result = false;
        if (mArgument != null) {
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(mArgument.getAction())) {
                result = mArgument.getBoolean(KEY_SCAN_RESULT_SUCCESS);
            }
        }
        return result;
    }

    /**
     * Redirects are not followed, so a portal's 3xx reply is seen as a non-204 status. A 204
     * returns false, while a 200 or 302 returns true. Timeouts and other IOExceptions return
     * false, so failing to reach the endpoint never counts as a portal.
     */
    private boolean isWalledGardenConnection() {
        HttpURLConnection urlc = null;
        try {
            URL url = new URL(DEFAULT_WALLED_GARDEN_URL);
            urlc = (HttpURLConnection) URLConnectionHandler.openConnection(url);
            urlc.setInstanceFollowRedirects(false);
            urlc.setConnectTimeout(WALLED_GARDEN_SOCKET_TIMEOUT_MS);
            urlc.setReadTimeout(WALLED_GARDEN_SOCKET_TIMEOUT_MS);
            urlc.setUseCaches(false);
            // Forces the request to be sent. HttpURLConnection throws here for 4xx and 5xx
            // statuses, so those land in the catch block and return false.
            urlc.getInputStream();
            McLog.INSTANCE.d(TAG, "CaptivePortal Response code --" + urlc.getResponseCode());
            return urlc.getResponseCode() != 204;
        } catch (IOException e) {
            McLog.INSTANCE.e(TAG, e, "Walled garden check - probably not a portal: exception ");
            return false;
        } finally {
            if (urlc != null) {
                // Runs on success and on failure, releasing the connection whichever way the probe
                // ends.
                urlc.disconnect();
            }
        }
    }

    private void scanAndNotify(ScanObject network) {
        WifiRisk risk = doScan(network);
        McLog.INSTANCE.d(TAG, "risk is " + risk);
        if (mCallback != null) {
            // Called for every completed scan, including one that found nothing; in that case risk
            // is null.
            mCallback.finished(this, network, risk);
        }
    }

    @Override
    public void cancel() {
    }

    /**
     * Saved networks are matched by SSID only, and the loop returns on the first saved network
     * that yields a risk.
     */
    @VisibleForTesting
    public WifiRisk findRiskFromConfigNetworks(ScanObject network) {
        McLog.INSTANCE.d(TAG, "findRiskFromConfigNetworks");

        List<WifiConfiguration> configNetList = getConfiguredNetworks();
        // A null list (getConfiguredNetworks threw) or an empty one defers to the live connection
        // info. That result is returned as is, so doScan reaches scan results only if it is null.
        if (configNetList == null || configNetList.size() == 0) {
            return findRiskFromConnectionInfo(network);
        }
        String bssid = "";
        String ssid = "";
        if (network instanceof AccessPoint) {
            AccessPoint ap = (AccessPoint) network;
            bssid = ap.getBSSID();
            ssid = ap.getSSID();
        } else if (network instanceof WifiNetwork) {
            WifiNetwork wifiNetwork = (WifiNetwork) network;
            ssid = wifiNetwork.getSSID();
        }
        McLog.INSTANCE.d(TAG, "bssid is " + bssid);
        McLog.INSTANCE.d(TAG, "ssid  is " + ssid);
        for (WifiConfiguration wifiConfig : configNetList) {
            // Null entries are skipped rather than ending the search.
            if (wifiConfig == null) {
                continue;
            }
            McLog.INSTANCE.d(TAG, "wifiConfig.BSSID  is " + wifiConfig.BSSID);
            McLog.INSTANCE.d(TAG, "wifiConfig.SSID   is " + wifiConfig.SSID);
            if (!TextUtils.isEmpty(ssid)) {
                if ( ssid.equals(wifiConfig.SSID) || ssid.equals("\"" + wifiConfig.SSID + "\"")) {
                    WifiAuthType type = getAuthType(wifiConfig);
                    // The saved network must also have status CURRENT. A saved open or WEP network
                    // with the same SSID that is not in use gives no risk, and the loop moves on.
                    if (type == WifiAuthType.NONE && wifiConfig.status == WifiConfiguration.Status.CURRENT) {
                        if (isWalledGardenConnection()) {
                            return new WifiRiskImplCaptivePortal(mContext, System.currentTimeMillis());
                        }
                        return new WifiRiskImplOpen(mContext, System.currentTimeMillis());
                    } else if (type == WifiAuthType.WEP && wifiConfig.status == WifiConfiguration.Status.CURRENT) {
                        return new WifiRiskImplWep(mContext, System.currentTimeMillis());
                    }
                }
            }
        }
        return null;
    }

    @VisibleForTesting
    public WifiRisk findRiskFromScanResult(ScanObject network) {
        McLog.INSTANCE.d(TAG, "findRiskFromScanResult");
        // May request a new scan as a side effect. This pass does not wait for it and uses
        // whatever list the WifiManager returned.
        List<ScanResult> scanResults = getScanResult();
        String bssid = "";
        String ssid = "";
        if (network instanceof AccessPoint) {
            AccessPoint ap = (AccessPoint) network;
            bssid = ap.getBSSID();
            ssid = ap.getSSID();
        } else if (network instanceof WifiNetwork) {
            WifiNetwork wifiNetwork = (WifiNetwork) network;
            ssid = wifiNetwork.getSSID();
        }
        McLog.INSTANCE.d(TAG, "bssid is " + bssid);
        McLog.INSTANCE.d(TAG, "ssid  is " + ssid);
        if (scanResults != null) {
            AccessPoint ap;
            for (ScanResult scanResult : scanResults) {
                // Built for every result but needed only by isConnectedAP in the SSID-only branch
                // below.
                ap = new AccessPoint(scanResult.SSID, scanResult.BSSID);
                McLog.INSTANCE.d(TAG, "scanResult.BSSID  is " + scanResult.BSSID);
                McLog.INSTANCE.d(TAG, "scanResult.SSID   is " + scanResult.SSID);
                // With a BSSID, results are matched by exact BSSID, whether or not that access
                // point is connected. Without one, an SSID alone selects the connected access
                // point. With neither, every result is skipped and null is returned.
                if (!TextUtils.isEmpty(bssid)) {
                    if (bssid.equals(scanResult.BSSID)) {
                        WifiAuthType type = getAuthType(scanResult.capabilities);
                        // NONE is also what getAuthType(String) returns for null or unrecognised
                        // capability strings, so such access points are treated as open.
                        if (WifiAuthType.NONE == type) {
                            if (isWalledGardenConnection()) {
                                return new WifiRiskImplCaptivePortal(mContext, System.currentTimeMillis());
                            }
                            return new WifiRiskImplOpen(mContext, System.currentTimeMillis());
                        } else if (WifiAuthType.WEP == type) {
                            return new WifiRiskImplWep(mContext, System.currentTimeMillis());
                        }
                    } else {
                        continue;
                    }
                } else {
                    if (!TextUtils.isEmpty(ssid)) {
                        // The caller's SSID only decides that this branch runs. The result is
                        // chosen by isConnectedAP, not by comparing its name with that SSID.
                        if (!isConnectedAP(ap)) {
                            McLog.INSTANCE.d(TAG, "scanResult.SSID  " + scanResult.SSID + " bypassed!");
                            continue;
                        }
                        WifiAuthType type = getAuthType(scanResult.capabilities);
                        if (WifiAuthType.NONE == type) {
                            if (isWalledGardenConnection()) {
                                return new WifiRiskImplCaptivePortal(mContext, System.currentTimeMillis());
                            }
                            return new WifiRiskImplOpen(mContext, System.currentTimeMillis());
                        } else if (WifiAuthType.WEP == type) {
                            return new WifiRiskImplWep(mContext, System.currentTimeMillis());
                        }
                    } else {
                        continue;
                    }
                }
            }
        }
        return null;
    }

    @SuppressLint("MissingPermission")
    @VisibleForTesting
    public List<WifiConfiguration> getConfiguredNetworks() {
        // Any exception leaves null, which findRiskFromConfigNetworks treats the same as an empty
        // list.
        List<WifiConfiguration> configNetList = null;
        try {
            WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            configNetList = wm.getConfiguredNetworks();
        } catch (Exception ex) {
            McLog.INSTANCE.i(TAG, "getConfiguredNetworks ex" + ex.getMessage());
        }
        return configNetList;
    }

    @VisibleForTesting
    public List<ScanResult> getScanResult() {
        List<ScanResult> results = null;
        try {
            WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            results = wm.getScanResults();
            // A new scan is requested only when CHANGE_WIFI_STATE is granted, cached results are
            // null or empty, and no successful scan-results broadcast came in through the
            // arguments. WifiNetworkScanUtil is told before startScan is called.
            if (WifiUtils.isChangeWifiStatePermissionGranted(mContext)) {
                if (results == null || results.isEmpty()) {
                    boolean isSuccessfulScanResultReceived = isScanResultSuccessReceived();
                    McLog.INSTANCE.d(TAG, "Is from scan result and success:" + isSuccessfulScanResultReceived);
                    if (!isSuccessfulScanResultReceived) {
                        WifiNetworkScanUtil.getInstance(mContext).onScanTriggered();
                        // if scan result is from broadcast and it's successful, don't trigger scan
                        wm.startScan();
                    }
                }
            }
        } catch (Exception ex) {
            // Exceptions are logged and swallowed. Whatever list getScanResults returned before
            // the failure, possibly null, is still returned.
            McLog.INSTANCE.d(TAG, ex, "");
        }
        return results;
    }

    @VisibleForTesting
    public WifiAuthType getAuthType(int securityType) {
        McLog.INSTANCE.d(TAG, "getAuthType: "
                + "securityType:" + securityType);
        // Any code not listed below, such as 4 or 6 or a negative value, stays OTHERS. The listed
        // codes map as 0 to NONE, 1 to WEP, 2, 7 and 8 to WPA_PSK, 3 to WPA_EAP, and 5 and 9 to
        // WPA2_PSK.
        WifiAuthType authType = OTHERS;
        switch (securityType) {
            case 0:
                authType = NONE;
                break;
            case 1:
                authType = WEP;
                break;
            case 2:
                authType = WPA_PSK;
                break;
            case 3:
                authType = WPA_EAP;
                break;
            case 5:
                authType = WPA2_PSK;
                break;
            case 7:
            case 8:
                authType = WPA_PSK;
                break;
            case 9:
                authType = WPA2_PSK;
                break;
            // Do nothing and return "OTHERS" security type for now
            default:
                break;
        }
        McLog.INSTANCE.w(TAG, "auth type is: " + authType);
        return authType;
    }

    public WifiAuthType getAuthType(WifiConfiguration wifiConfig) {
        // Key-management bits are checked in priority order: IEEE8021X, then WPA_EAP, WPA2_PSK,
        // WPA_PSK and last NONE. For example, a set holding both WPA_PSK and NONE gives WPA_PSK,
        // and an empty set gives OTHERS.
        BitSet set = wifiConfig.allowedKeyManagement;
        McLog.INSTANCE.w(TAG, "More than one auth type set: " + set);
        WifiAuthType authType = WifiAuthType.OTHERS;
        if (set.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            authType = IEEE8021X;
        } else if (set.get(WifiConfiguration.KeyMgmt.WPA_EAP)) {
            authType = WPA_EAP;
        } else if (set.get(WifiConfiguration.KeyMgmt.WPA2_PSK)) {
            authType = WPA2_PSK;
        } else if (set.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            authType = WPA_PSK;
        } else if (set.get(WifiConfiguration.KeyMgmt.NONE)) {
            // A NONE configuration is upgraded to WEP only when the first WEP key slot is
            // non-null; other slots are not examined.
            authType = NONE;
            String[] keys = wifiConfig.wepKeys;
            if (keys.length > 0) {
                if (keys[0] != null) {
                    authType = WEP;
                }
            }
        }
        McLog.INSTANCE.w(TAG, "auth type set: " + authType);
        return authType;
    }

    @VisibleForTesting
    public WifiAuthType getAuthType(String capabilities) {
        McLog.INSTANCE.d(TAG, "getAuthType: capabilities:" + capabilities);
        // The default is NONE, so null or a string containing none of the tested substrings counts
        // as an open network. Order matters and matching is case-sensitive: "[WPA2-EAP-CCMP]"
        // gives WPA_EAP because EAP is tested before WPA2, "[WPA2-PSK-CCMP]" gives WPA2_PSK,
        // "[WEP]" gives WEP and "[ESS]" gives NONE.
        WifiAuthType authType = NONE;
        if (capabilities != null) {
            if (capabilities.contains("EAP")) {
                authType = WPA_EAP;
            } else if (capabilities.contains("WPA2")) {
                authType = WPA2_PSK;
            } else if (capabilities.contains("WPA") || capabilities.contains("PSK")) {
                authType = WPA_PSK;
            } else if (capabilities.contains("WEP")) {
                authType = WEP;
            } else if (capabilities.contains("RSN")) {
                authType = RSN;
            }
        }
        McLog.INSTANCE.w(TAG, "auth type is: " + authType);
        return authType;
    }

    /**
     * Check if the wifi access point is current connected.
     * @param accessPoint - access point object
     * @return true if the given access point is current connected
     */
    @VisibleForTesting
    public boolean isConnectedAP(AccessPoint accessPoint) {
        // All matching rules live in WifiUtils.isConnectedAP; this wrapper only supplies the
        // stored application context.
        return WifiUtils.isConnectedAP(mContext, accessPoint);
    }
}
