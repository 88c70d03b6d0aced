/*
 * Implements the Wi-Fi security manager. History queries, counts, statistics, trust and alias
 * updates and the auto-scan setting are forwarded to the LocalHistoryDB singleton for the
 * application context. Scans become WifiScanTaskImpl objects run on a private two-thread executor.
 * Real-time scanning registers one broadcast receiver for network, supplicant, location-provider
 * and scan-result changes and switches the ARP table and neighbor spoofing monitors; the receiver
 * field is the state shared by the synchronized enable and disable methods. Config goes through
 * initializeConfig or loadWifiSDKConfig, and the latest load result is kept in isConfigLoaded.
 */
package com.zenrivio.sdk.wifi.impl;

import android.app.Notification;
import android.content.Context;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.GenericDelegable;
import com.zenrivio.android.sdk.commondb.StorageCallback;
import com.zenrivio.sdk.framework.config.ConfigRawAttributesLoader;
import com.zenrivio.sdk.framework.config.SDKCommonConfig;
import com.zenrivio.sdk.framework.core.SdkInitializerCallback;
import com.zenrivio.sdk.wifi.ScanObserver;
import com.zenrivio.sdk.wifi.ScanStrategy;
import com.zenrivio.sdk.wifi.WifiHistoryData;
import com.zenrivio.sdk.wifi.WifiScanDailySummary;
import com.zenrivio.sdk.wifi.WifiScanData;
import com.zenrivio.sdk.wifi.WifiScanTask;
import com.zenrivio.sdk.wifi.WifiSecurityManager;
import com.zenrivio.sdk.wifi.builder.WifiConfig;
import com.zenrivio.sdk.wifi.content.ScanObject;
import com.zenrivio.sdk.wifi.impl.Utils.LocalHistoryDB;
import com.zenrivio.sdk.wifi.impl.monitor.ArpTableMonitor;
import com.zenrivio.sdk.wifi.impl.monitor.NeighborSpoofingMonitor;
import com.zenrivio.sdk.wifi.impl.network.okhttp.WiFiOkHttpConnections;
import com.zenrivio.sdk.wifi.impl.network.okhttp.WiFiOkHttpConnectionsFactory;
import com.zenrivio.sdk.wifi.realtime.WifiStateChangeListener;
import com.zenrivio.sdk.wifi.settings.WifiConfigUtil;
import com.zenrivio.sdk.wifi.settings.WifiConfigurationModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Concrete implementation of the <code>WifiSecurityManager</code>
 */
public final class WifiSecurityScanImpl extends GenericDelegable implements WifiSecurityManager {
    private static final String TAG = "WifiSecurityScanImpl";
    private final Context mContext;
    private WifiStateChangeListener mListener = null;
    /**
     * Shared by every scan task this instance submits, sized by QUERY_THREAD_POOL_SIZE.
     */
    private final ThreadPoolExecutor mExecutor;
    private static final int QUERY_THREAD_POOL_SIZE = 2;
    /**
     * Takes a canceled task out of the executor queue so it never starts;
     * ThreadPoolExecutor.remove does not stop a task that is already running.
     */
    private final WifiScanTaskImpl.TaskCancelListener mTaskCancelListener
            = new WifiScanTaskImpl.TaskCancelListener() {
        @Override
        public void onTaskCanceled(WifiScanTaskImpl task) {
            if (task != null) {
                mExecutor.remove(task);
            }
        }
    };
    private boolean isConfigLoaded;
    private WifiConfig mWifiConfig;
    private WifiConfiguration wifiConfiguration;
    /**
     * Constructor
     * @param context The application's context
     */

    public WifiSecurityScanImpl(@NonNull Context context) {
        super(context);
        // The application context, not the caller's, backs every database lookup, receiver
        // registration and monitor call below.
        mContext = context.getApplicationContext();
        mExecutor = BackgroundWorker.newPrivateExecutor(QUERY_THREAD_POOL_SIZE,
                "WifiSecurityScanImpl");
    }

    /**
     * get the current Executor
     *
     * @return ThreadPoolExecutor
     */
    public static ThreadPoolExecutor getExecutor(WifiSecurityScanImpl context) {
        // Reads the executor from the given instance; the parameter is the manager itself, not an
        // Android context.
        return context.mExecutor;
    }

    @Override
    public int getRiskyWifiScanCount(int ageInDays, Boolean includeSafe) {
        return LocalHistoryDB.getInstance(mContext).getRiskyNetworkCount(ageInDays,
                includeSafe);
    }

    @Override
    public int getSafeWifiScanCount(int ageInDays, Boolean includeRisky) {
        return LocalHistoryDB.getInstance(mContext).getSafeNetworkCount(ageInDays,
                includeRisky);
    }

    @Override
    public List<Map.Entry<Date, WifiScanDailySummary>> getStatistics(long startDateMs, long endDateMs) {
        return LocalHistoryDB.getInstance(mContext).getWifiStatistics(startDateMs, endDateMs);
    }

    @Override
    public WifiScanTask scan(ScanObject object,
                              ScanStrategy scanStrategy,
                              ScanObserver scanObserver) {
        // A null object gives no task; otherwise it is wrapped in a one-element list so both scan
        // overloads share task creation.
        if (object == null) {
            return null;
        }

        ArrayList<ScanObject> objList = new ArrayList<ScanObject>();
        objList.add(object);
        return scan(objList, scanStrategy, scanObserver);
    }

    @Override
    public int getRiskyWifiScanCount(long ageInDays) { return LocalHistoryDB.getInstance(mContext).getRiskyNetworkCount(ageInDays); }

    @Override
    public int getSafeWifiScanCount(long ageInDays) {
        return LocalHistoryDB.getInstance(mContext).getSafeNetworkCount(ageInDays);
    }

    @Override
    public List<Map.Entry<Date, WifiScanDailySummary>> getStatistics(Date startDate, Date endDate) {
        return LocalHistoryDB.getInstance(mContext).getWifiStatistics(startDate, endDate);

    }

    @Override
    /**
     * Returns the list of trusted wifi networks
     * @return List<WifiScanData>
     */
    public List<WifiScanData> getTrustedWifiList() {
        return LocalHistoryDB.getInstance(mContext).getTrustedWifiList();
    }

    @Override
    /**
     * Get wifi scan setting
     * @return boolean
     */
    public boolean getWifiAutoScanStatus() {
        return LocalHistoryDB.getInstance(mContext).getWifiAutoScanStatus();
    }

    @Override
    /**
     * Returns the wifi history list
     * @return List<WifiHistoryData>
     */
    public List<WifiHistoryData> getAllWifiHistoryList(int limit) {
        return LocalHistoryDB.getInstance(mContext).getAllWifiHistoryList(limit);
    }

    @Override
    /**
     * Returns the scanned data for the most recent scan
     * @return WifiScanData
     */
    public WifiScanData getWifiScanMostRecentData() {
        return LocalHistoryDB.getInstance(mContext).getWifiScanMostRecentData();
    }

    @Override
    public WifiScanTask scan(Collection<ScanObject> objects,
                              ScanStrategy scanStrategy,
                              ScanObserver scanObserver) {
        // A null or empty collection gives no task and queues nothing.
        if (objects == null || objects.size() == 0) {
            return null;
        }

        WifiScanTaskImpl queryTask =
                new WifiScanTaskImpl(mContext, objects, scanStrategy, scanObserver);
        // The cancel listener is set before execute so a cancel can reach the executor queue at
        // any point.
        queryTask.setOnTaskCancelListener(mTaskCancelListener);
        mExecutor.execute(queryTask);
        // The task runs asynchronously; the caller holds it to cancel or follow the scan.
        return queryTask;
    }

    @Override
    public final String getName() {
        return "mfe.wifi";
    }

    @Override
    public WiFiOkHttpConnections getOkHttpConnections() {
        return WiFiOkHttpConnectionsFactory.getOkHttpConnections(mContext);
    }

    @Override
    public boolean isWifiTrusted(String wifiSsid) {
        return LocalHistoryDB.getInstance(mContext).isWifiTrusted(wifiSsid);
    }

    /**
     * Set wifi scan setting
     * @param status true/false
     */
    @Override
    public void setWifiAutoScanStatus(Boolean status) {
         LocalHistoryDB.getInstance(mContext).setWifiAutoScanStatus(status);
    }
    @Override
    public boolean updatedWifiAlias(String ssid, String alias){
        return LocalHistoryDB.getInstance(mContext).updatedWifiAlias(ssid,alias);
    }
    @Override
    public boolean updatedWifiTrustedStatus(String ssid, boolean status){
        return LocalHistoryDB.getInstance(mContext).updatedWifiTrustedStatus(ssid,status);
    }

    @Override
    public void initializeConfig(SDKCommonConfig sdkConfig, SdkInitializerCallback initializerCallback) {
        // The WifiConfigUtil instance is obtained and IS_NEW_SDK_INIT set before any config is
        // loaded.
        WifiConfigUtil.getInstance(mContext);
        WifiConfigUtil.IS_NEW_SDK_INIT = Boolean.TRUE;
        try {
            // A config that is not a WifiConfig throws ClassCastException, which the catch turns
            // into failure; a null config passes the cast and uses the default loader.
            if (loadWifiSDKConfig((WifiConfig)sdkConfig)) {
                WifiConfigurationModule.getSdkConfig(mContext);
                // Success is reported before the LocalHistoryDB check, which only logs.
                initializerCallback.onInitializationSuccess();
                if (LocalHistoryDB.getInstance(mContext) == null) {
                    McLog.INSTANCE.d(TAG, "LocalHistoryDB instance is null");
                }
            } else {
                initializerCallback.onInitializationFailed("");
            }
        } catch (Exception e) {
            // Any exception in the try, including one thrown by onInitializationSuccess, ends in
            // onInitializationFailed with an empty message.
            initializerCallback.onInitializationFailed("");
        }
    }

    @Override
    public void updateConfig(Bundle bundle) {
    }

    @Override
    /**
     * Disables realtime scan
     */
    public synchronized void disableRealTimeScan() {
        // The listener is unregistered only when one exists, while both monitors are disabled on
        // every call.
        if (mListener != null) {
            mListener.unregister();
            mContext.unregisterReceiver(mListener);
        }
        ArpTableMonitor.getInstance(mContext).setMonitorEnabled(false);
        NeighborSpoofingMonitor.getInstance(mContext).setMonitorEnabled(false);
        // Cleared so a later enable or disable does not unregister the same receiver twice.
        mListener = null;
    }

    /**
     * To Disable real time scan service
     */
    @Override
    public void disableRealTimeScanService() {
        // The service variant does the same work as disableRealTimeScan.
        disableRealTimeScan();
    }

    /**
     * Enables realtime scan
     */
    @Override
    public synchronized void enableRealTimeScan(ScanStrategy scanStrategy,
                                                       ScanObserver scanObserver) {
        // Drops any earlier receiver first, so repeated enable calls leave only one registered
        // receiver.
        if (mListener != null) {
            mListener.unregister();
            mContext.unregisterReceiver(mListener);
        }
        mListener = new WifiStateChangeListener(scanStrategy, scanObserver);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        // Custom action next to the platform actions, delivered to the same listener.
        filter.addAction("com.zenrivio.permission.ACCESS_FINE_LOCATION_GRANTED");

        // On Android 13 and later the receiver is registered as not exported, so only broadcasts
        // from this app reach it; older versions use the plain overload.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
            mContext.registerReceiver(
                    mListener,
                    filter,
                    Context.RECEIVER_NOT_EXPORTED);
        else {
            mContext.registerReceiver(mListener, filter);
        }

        // Monitors are turned on after the receiver is registered, mirroring disableRealTimeScan.
        ArpTableMonitor.getInstance(mContext).setMonitorEnabled(true);
        NeighborSpoofingMonitor.getInstance(mContext).setMonitorEnabled(true);
    }

    /**
     * To enable realtime wifi service
     *
     * @param scanStrategy
     * @param scanObserver
     * @param notificationId
     * @param scanServieNotification
     */
    @Override
    public void enableRealTimeScanService(ScanStrategy scanStrategy,
                                                 ScanObserver scanObserver,
                                                 int notificationId,
                                                 Notification scanServieNotification) {

        // Runs the same registration as enableRealTimeScan.
        enableRealTimeScan(scanStrategy, scanObserver);
    }

    @Override
    public void registerStorageListener(StorageCallback callback) {
        // A null callback is logged and ignored, so the database never receives null.
        if (callback == null) {
            McLog.INSTANCE.e(TAG, "registerStorageListener: key or listener is null");
            return;
        }

        LocalHistoryDB.getInstance(mContext).registerStorageListener(callback);

    }

    @Override
    public void unRegisterStorageListener() {
        LocalHistoryDB.getInstance(mContext).unRegisterStorageListener();
    }

    @Override
    /**
     * Returns true if the config is initialized otherwise false
     * @return boolean
     */
    public final boolean isConfigInitialized() {
        // False until loadWifiSDKConfig runs, then the result of its most recent call.
        return isConfigLoaded;
    }

    /**
     * Loads config Raw Attributes.
     * @param sdkConfig
     * @return true or false
     */
    public final boolean loadWifiSDKConfig(WifiConfig sdkConfig) {
        mWifiConfig = sdkConfig;
        // A null config uses the loader's no-argument constructor; otherwise the loader is built
        // from the config's cipher util.
        final ConfigRawAttributesLoader loader = sdkConfig != null ? new ConfigRawAttributesLoader(sdkConfig.getCipherUtil())
                : new ConfigRawAttributesLoader();
        // Loads with the context held by the superclass and stores the result so
        // isConfigInitialized can report it.
        isConfigLoaded = loader.loadConfig(getContext(), mWifiConfig);
        return isConfigLoaded;
    }
}
