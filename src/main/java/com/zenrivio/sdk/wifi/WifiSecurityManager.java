package com.zenrivio.sdk.wifi;

import android.app.Notification;

import com.zenrivio.android.sdk.commondb.StorageCallback;
import com.zenrivio.sdk.framework.core.SdkBase;
import com.zenrivio.sdk.wifi.content.ScanObject;
import com.zenrivio.sdk.wifi.impl.network.okhttp.WiFiOkHttpConnections;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The Wi-Fi security service: on-demand and real-time scans of Wi-Fi networks, and the history,
 * statistics and trust settings of the networks scanned.
 */
public interface WifiSecurityManager extends SdkBase {

    /** Scans one object; null when the object is null. */
    WifiScanTask scan(ScanObject object, ScanStrategy scanStrategy, ScanObserver scanObserver);

    /** Scans the objects; null when there are none. */
    WifiScanTask scan(Collection<ScanObject> objects, ScanStrategy scanStrategy, ScanObserver scanObserver);

    /** Scans each network the device connects to, until disabled. */
    void enableRealTimeScan(ScanStrategy scanStrategy, ScanObserver scanObserver);

    void disableRealTimeScan();

    /** Like {@link #enableRealTimeScan}, for hosts that run it as a foreground service. */
    void enableRealTimeScanService(ScanStrategy scanStrategy, ScanObserver scanObserver,
                                   int notificationId, Notification scanServiceNotification);

    void disableRealTimeScanService();

    int getRiskyWifiScanCount(int ageInDays, Boolean includeSafe);

    int getSafeWifiScanCount(int ageInDays, Boolean includeRisky);

    int getRiskyWifiScanCount(long ageInDays);

    int getSafeWifiScanCount(long ageInDays);

    List<Map.Entry<Date, WifiScanDailySummary>> getStatistics(long startDateMs, long endDateMs);

    List<Map.Entry<Date, WifiScanDailySummary>> getStatistics(Date startDate, Date endDate);

    List<WifiScanData> getTrustedWifiList();

    List<WifiHistoryData> getAllWifiHistoryList(int limit);

    WifiScanData getWifiScanMostRecentData();

    boolean getWifiAutoScanStatus();

    void setWifiAutoScanStatus(Boolean status);

    boolean isWifiTrusted(String wifiSsid);

    boolean updatedWifiAlias(String ssid, String alias);

    boolean updatedWifiTrustedStatus(String ssid, boolean status);

    /** The HTTP client the Wi-Fi checks use. */
    WiFiOkHttpConnections getOkHttpConnections();

    void registerStorageListener(StorageCallback callback);

    void unRegisterStorageListener();
}
