/*
 * Turns Wi-Fi and location broadcast actions into real-time security scans of the currently
 * connected access point. Each action arrives by intent and is posted to a background handler.
 * Connection-related actions wait for the supplicant to report COMPLETED, then a 2-second delay
 * with an event counter lets only the newest of a burst proceed. A scan is skipped if the same
 * access point was scanned within 6 seconds, unless a network scan was triggered; otherwise the
 * enabled scanners run in a WifiScanTaskImpl. Observers and strategies come from a static registry
 * keyed by the caller key that WifiStateChangeListener registers and sends with each intent.
 */
package com.zenrivio.sdk.wifi.realtime;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.wifi.ScanObserver;
import com.zenrivio.sdk.wifi.ScanStrategy;
import com.zenrivio.sdk.wifi.content.AccessPoint;
import com.zenrivio.sdk.wifi.content.ScanObject;
import com.zenrivio.sdk.wifi.impl.Utils.WifiUtils;
import com.zenrivio.sdk.wifi.impl.WifiScanTaskImpl;
import com.zenrivio.sdk.wifi.impl.monitor.ArpTableMonitor;
import com.zenrivio.sdk.wifi.impl.monitor.NeighborSpoofingMonitor;
import com.zenrivio.sdk.wifi.impl.result.WifiReputationImpl;
import com.zenrivio.sdk.wifi.impl.scanner.KarmaScanner;
import com.zenrivio.sdk.wifi.impl.scanner.OpenWifiScanner;
import com.zenrivio.sdk.wifi.impl.scanner.SSLStripScanner;
import com.zenrivio.sdk.wifi.impl.scanner.Scanner;
import com.zenrivio.sdk.wifi.result.WifiRisk;
import com.zenrivio.sdk.wifi.settings.WifiConfigUtil;
import com.zenrivio.sdk.wifi.settings.WifiNetworkScanUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class WifiStateService extends Service {
    private static final String TAG = "ChangeListenerService";
    /**
     * ACTION is set on the start intent. The KEY_ constants name the extras that the listener
     * writes and onStartCommand reads.
     */
    public static final String ACTION = "com.zenrivio.wifi.WiFiState.changed";
    public static final String KEY_ACTION = "action";
    public static final String KEY_CALLER_KEY = "caller_key";
    public static final String KEY_SCAN_RESULT_SUCCESS = "scan_result_is_successful";
    private Context mContext;
    /**
     * Static and shared by all instances. Both immediate and delayed jobs are posted here, so
     * cancelPreviousRequest can remove a pending one.
     */
    private static final Handler mHandler = BackgroundWorker.getHandler();
    /**
     * Lookups for an unknown or unregistered key return null.
     */
    private static final HashMap<String, WifiStateListeners> mListeners = new HashMap<>();
    /**
     * Set when a PROVIDERS_CHANGED action is processed and cleared 1000 ms later, so repeats
     * inside that window are dropped.
     */
    private boolean isProvidersChangedActionProcessed = false;
    private static final long PROVIDERS_CHANGED_DEBOUNCE_DELAY = 1000L;
    private static final long DELAY_TIME_OF_REAL_TIME_SCAN = 2000L;
    /**
     * At most one delayed scan-result job is pending; each new request replaces it.
     */
    private volatile Runnable mScanResultRunnable = null;
    /**
     * Zero means no scan result has been processed yet. The first one then always passes the
     * max-delay test in processRequest and runs at once.
     */
    private long mLastScanResultProcessTimeInMS = 0;
    /**
     * Guarded by SYNC_NEW_EVENT. It increments for each COMPLETED event and is reset to 0 by the
     * newest event's scan.
     */
    private int mNewEventCount = 0;
    private final Object SYNC_NEW_EVENT = new Object();
    /**
     * Becomes true once a disconnected check has scheduled its single recheck. It is cleared for
     * each fresh action in processActionInternal.
     */
    private final AtomicBoolean mNeventDoubleChecked = new AtomicBoolean(false);
    /**
     * Defaults that setScanWaitDuration can change: a 5000 ms wait before a batched scan result,
     * and at most 60000 ms between processed ones.
     */
    private static int sScanResultDelayInMillisecond = 5000;
    private static int sScanResultMaxExecutionDelayInMillisecond = 60000;
    private final Object SYNC_LAST_SCAN_OBJ = new Object();
    private AccessPoint mLastScannedAP = null;
    private long mLastScanTime = 0;
    /**
     * Written by isAfterNetworkScanTriggered. While true, a repeat of the same access point within
     * 6 seconds is still scanned.
     */
    private boolean mIsWifiScanTriggered = false;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent arrives when the system restarts the sticky service, so there is nothing
        // to process.
        if (intent == null) {
            return START_STICKY;
        }
        String callerKey = intent.getStringExtra(KEY_CALLER_KEY);
        // Hands the action, caller key and scan-result flag to the background handler without
        // batching.
        processRequestWithNoDelay(intent.getStringExtra(KEY_ACTION),
                callerKey, intent.getBooleanExtra(KEY_SCAN_RESULT_SUCCESS, false));
        return START_STICKY;
    }

    private void doRealTimeScan(String action, String callerKey, boolean isScanResultSuccess) {
        McLog mcLog = McLog.INSTANCE;
        mcLog.d(TAG, "This is " + this + " doRealTimeScan()");
        WifiManager wm = (WifiManager) mContext.getSystemService(WIFI_SERVICE);
        // A monitor starts only when both its own switch and the config enable it. Its observer
        // reports each risk straight to this caller's observer, outside the scan task.
        if (ArpTableMonitor.getInstance(mContext).getMonitorEnabled()
                && WifiConfigUtil.getInstance(mContext).isARPDetectionEnabled()) {
            ArpTableMonitor.getInstance(mContext).start();
            ArpTableMonitor.getInstance(mContext).setObserver((object, risk) ->
                    notifyRealTimeScanResult(callerKey, object, risk));
        }
        if (NeighborSpoofingMonitor.getInstance(mContext).getMonitorEnabled()
                && WifiConfigUtil.getInstance(mContext).isNeighborSpoofingDetectionEnabled()) {
            NeighborSpoofingMonitor.getInstance(mContext).start();
            NeighborSpoofingMonitor.getInstance(mContext).setObserver((object, risk) ->
                    notifyRealTimeScanResult(callerKey, object, risk));
        }
        // The current SSID and BSSID form the only object scanned.
        AccessPoint accessPoint = new AccessPoint(wm.getConnectionInfo().getSSID(),
                wm.getConnectionInfo().getBSSID());
        synchronized (SYNC_LAST_SCAN_OBJ) {
            long curTime = System.currentTimeMillis();
            // Example: the same access point was last scanned at 10000 ms. At 15000 ms, 16000 >
            // 15000, so the scan is skipped; at 17000 ms it proceeds.
            if (accessPoint.equals(mLastScannedAP) &&
                    (mLastScanTime + 6 * 1000L) > curTime &&
                    !mIsWifiScanTriggered) {
                mcLog.d(TAG, "Duplicated access point");
                return;
            } else {
                mLastScannedAP = accessPoint;
                mLastScanTime = System.currentTimeMillis();
            }
        }
        List<ScanObject> objectsToScan = new LinkedList<>();
        objectsToScan.add(accessPoint);
        // OpenWifiScanner is always added and receives the action and scan-result flag in its
        // arguments. The SSL-strip and Karma scanners are added only when the config enables them.
        List<Scanner> scanners = new ArrayList<>();
        Scanner.WiFiScannerArguments args = new Scanner.WiFiScannerArguments(action);
        args.put(KEY_SCAN_RESULT_SUCCESS, isScanResultSuccess);
        OpenWifiScanner openWifiScanner = new OpenWifiScanner(mContext);
        openWifiScanner.setScannerArguments(args);
        scanners.add(openWifiScanner);
        if (WifiConfigUtil.getInstance(mContext).isSSLStripDetectionEnabled()) {
            scanners.add(new SSLStripScanner(mContext));
        }
        if (WifiConfigUtil.getInstance(mContext).isKarmaDetectionEnabled()) {
            scanners.add(new KarmaScanner(mContext));
        }
        // Both lookups return null if the key is no longer registered. Otherwise register has
        // already guaranteed a non-null strategy.
        ScanObserver scanObserver = getScanObserver(callerKey);
        ScanStrategy strategy = getScanStrategy(callerKey);
        WifiScanTaskImpl wifiScanTask = new WifiScanTaskImpl(
                mContext, scanners, objectsToScan, strategy, scanObserver);
        // The scan runs on the shared executor, so this method returns before any result reaches
        // the observer.
        BackgroundWorker.getExecutor().execute(wifiScanTask);
    }

    /**
     * Batches scan-result actions; all other actions run at once. A scan result runs immediately
     * if more than the max delay has passed since the last one; otherwise it waits
     * sScanResultDelayInMillisecond, and each newer request cancels the pending one. Example with
     * defaults: last processed at 100000 ms, results at 110000 and 112000. The first is cancelled,
     * and the second runs at 117000 and records 112000.
     */
    private void processRequest(String action, String callerKey, boolean isScanResultSuccess) {
        synchronized (this) {
            cancelPreviousRequest();
            long currentTimeInMS = System.currentTimeMillis();
            if (processImmediateRequest(action, callerKey, isScanResultSuccess)) {
                // Immediate actions refresh the timestamp only after some scan result has been
                // processed, so zero keeps meaning none yet.
                if (mLastScanResultProcessTimeInMS > 0) {
                    mLastScanResultProcessTimeInMS = currentTimeInMS;
                }
                return;
            }
            if (currentTimeInMS - mLastScanResultProcessTimeInMS > sScanResultMaxExecutionDelayInMillisecond) {
                mLastScanResultProcessTimeInMS = currentTimeInMS;
                processRequestWithNoDelay(action, callerKey, isScanResultSuccess);
            } else {
                mScanResultRunnable = () -> {
                    mLastScanResultProcessTimeInMS = currentTimeInMS;
                    McLog.INSTANCE.d(TAG, "Processing scan result action:" + action);
                    processActionInternal(action, callerKey, isScanResultSuccess);
                };
                mHandler.postDelayed(mScanResultRunnable, sScanResultDelayInMillisecond);
            }
        }
    }

    private void cancelPreviousRequest() {
        if (mScanResultRunnable != null) {
            // Removes the pending job from mHandler. The field is cleared even when nothing was
            // pending.
            mHandler.removeCallbacks(mScanResultRunnable);
        }
        mScanResultRunnable = null;
    }

    private boolean processImmediateRequest(String action, String callerKey, boolean isScanResultSuccess) {
        // With checkLast false, only the action name is tested, and the scan-trigger flag is
        // neither read nor cleared.
        if (!isScanResultAvailableAction(action, false)) {
            processRequestWithNoDelay(action, callerKey, isScanResultSuccess);
            return true;
        }
        return false;
    }

    private void processRequestWithNoDelay(String action, String callerKey, boolean isScanResultSuccess) {
        mHandler.post(() -> {
            McLog.INSTANCE.d(TAG, "Processing action:" + action);
            processActionInternal(action, callerKey, isScanResultSuccess);
        });
    }

    /**
     * Example: PROVIDERS_CHANGED at 0 and 400 ms processes only the first. The flag resets at 1000
     * ms, so one at 1200 ms is processed.
     */
    private void processAction(String action, String callerKey, boolean isScanResultSuccess) {
        if ("android.location.PROVIDERS_CHANGED".equals(action)) {
            if (isProvidersChangedActionProcessed) {
                McLog.INSTANCE.d(TAG, "PROVIDERS_CHANGED_ACTION already processed. Skipping.");
                return;
            }
            isProvidersChangedActionProcessed = true;
            mHandler.postDelayed(() -> resetProvidersChangedFlag(),
                    PROVIDERS_CHANGED_DEBOUNCE_DELAY);
        }
        handleProcessAction(action, callerKey, isScanResultSuccess);
    }

    private void processActionInternal(String action, String callerKey,
                                       boolean isScanResultSuccess) {
        // The reset happens here rather than in processAction. The disconnected recheck calls
        // processAction directly, so it can fire only once per fresh action.
        mNeventDoubleChecked.set(false);
        processAction(action, callerKey, isScanResultSuccess);
    }

    /**
     * Because the condition short-circuits, isAfterNetworkScanTriggered, and the flag it sets,
     * runs only when none of the named actions matched.
     */
    private void handleProcessAction(String action, String callerKey, boolean isScanResultSuccess) {
        // handle the life circle of Start/Stop/Disconnected event
        if ("android.net.wifi.supplicant.STATE_CHANGE".equals(action) ||
                "android.net.wifi.STATE_CHANGE".equals(action) ||
                "android.location.PROVIDERS_CHANGED".equals(action) ||
                "com.zenrivio.permission.ACCESS_FINE_LOCATION_GRANTED".equals(action) ||
                isAfterNetworkScanTriggered(action)) {
            WifiInfo newWifiInfo = getConnectionInfo();
            if (newWifiInfo == null) {
                return;
            }
            SupplicantState state = newWifiInfo.getSupplicantState();
            McLog.INSTANCE.d(TAG, "state is " + state);
            McLog.INSTANCE.d(TAG, "state is " + WifiInfo.getDetailedStateOf(state));
            // Each COMPLETED event schedules a scan 2000 ms later, tagged with the counter value.
            // If three arrive within the delay, they get IDs 1, 2 and 3, and only ID 3 scans. Any
            // other state stops both monitors.
            if (state == SupplicantState.COMPLETED){
                synchronized (SYNC_NEW_EVENT) {
                    mNewEventCount++;
                    int eventID = mNewEventCount;
                    BackgroundWorker.getSharedHandler().postDelayed(() -> {
                        scanNewAccessPoint(action, eventID, callerKey, isScanResultSuccess);
                    }, DELAY_TIME_OF_REAL_TIME_SCAN);
                }
            } else {
                ArpTableMonitor.getInstance(mContext).stop();
                NeighborSpoofingMonitor.getInstance(mContext).stop();
            }
        }
    }

    private boolean isAfterNetworkScanTriggered(String action) {
        boolean isScanTriggered = isScanResultAvailableAction(action, true);
        McLog.INSTANCE.d(TAG, "Scan broadcast triggered " + isScanTriggered);
        // Recorded for doRealTimeScan, where true bypasses the duplicate-access-point check.
        mIsWifiScanTriggered = isScanTriggered;
        return isScanTriggered;
    }

    /**
     * With checkLast true, WifiNetworkScanUtil is consulted only for SCAN_RESULTS actions, because
     * && short-circuits.
     */
    private boolean isScanResultAvailableAction(String action, boolean checkLast) {
        return "android.net.wifi.SCAN_RESULTS".equals(action) &&
                (!checkLast ||
                    WifiNetworkScanUtil.getInstance(mContext).getIsScanTriggeredAndClear());
    }

    private void resetProvidersChangedFlag() {
        this.isProvidersChangedActionProcessed = false;
    }

    private void scanNewAccessPoint(String action, int eventID, String callerKey, boolean isScanResultSuccess) {
        McLog mcLog = McLog.INSTANCE;
        synchronized (SYNC_NEW_EVENT) {
            // A lower ID means a newer COMPLETED event arrived during the delay, so this one is
            // dropped. The newest event resets the counter to 0.
            if (eventID < mNewEventCount) {
                return;
            } else {
                mNewEventCount = 0;
            }
        }
        if (!isWifiConnected()) {
            ArpTableMonitor.getInstance(mContext).stop();
            NeighborSpoofingMonitor.getInstance(mContext).stop();
            // Even after COMPLETED, Wi-Fi may not yet report connected. This retries once after
            // 4000 ms as a STATE_CHANGE, and a second failure ends the chain.
            if (!mNeventDoubleChecked.getAndSet(true)) {
                // Re-check once later as a wifi state change
                mcLog.d(TAG, "Try to check wifi info again later!");
                BackgroundWorker.getSharedHandler().postDelayed(
                        () -> processAction("android.net.wifi.STATE_CHANGE", callerKey, isScanResultSuccess),
                        4000);
            } else {
                mcLog.d(TAG, "New event double checked!");
                return;
            }
        } else {
            String bssid = getConnectionInfo().getBSSID();
            // Skips an empty BSSID and the all-zero and broadcast addresses, which do not identify
            // an access point.
            if (!TextUtils.isEmpty(bssid) &&
                    !"00:00:00:00:00:00".equalsIgnoreCase(bssid) &&
                    !"FF:FF:FF:FF:FF:FF".equalsIgnoreCase(bssid)) {
                doRealTimeScan(action, callerKey, isScanResultSuccess);
            }
        }
    }

    /**
     * Fills in a default strategy first. Registering an existing key replaces its earlier entry.
     */
    public static void register(String key, WifiStateListeners listeners) {
        listeners.ensureStrategy();
        mListeners.put(key, listeners);
    }

    public static ScanObserver getScanObserver(String key) {
        WifiStateListeners listeners = mListeners.get(key);
        if (listeners == null) {
            return null;
        }
        return listeners.mObserver;
    }

    public static ScanStrategy getScanStrategy(String key) {
        WifiStateListeners listeners = mListeners.get(key);
        if (listeners == null) {
            return null;
        }
        return listeners.mStrategy;
    }

    /**
     * Wraps the monitor's object and single risk in a WifiReputationImpl. The result is dropped if
     * the caller has unregistered.
     */
    private static void notifyRealTimeScanResult(String key, ScanObject object,
                                                 WifiRisk risk) {
        ScanObserver observer = getScanObserver(key);
        if (observer != null) {
            WifiReputationImpl wifiReputation = new WifiReputationImpl(object);
            wifiReputation.addRisk(risk);
            observer.onScanned(wifiReputation);
        }
    }

    public static void unregister(String key) {
        mListeners.remove(key);
    }

    /**
     * A value of zero or below leaves the current setting unchanged. The fields are static, so the
     * change affects every instance.
     */
    public static void setScanWaitDuration(int scanDelay, int maxExeDelay) {
        McLog.INSTANCE.d(TAG, "setScanWaitDuration: scanDelay:" + scanDelay + ", maxExeDelay:" + maxExeDelay);
        if (scanDelay > 0) {
            sScanResultDelayInMillisecond = scanDelay;
        }
        if (maxExeDelay > 0) {
            sScanResultMaxExecutionDelayInMillisecond = maxExeDelay;
        }
    }

    @VisibleForTesting
    public WifiInfo getConnectionInfo() {
        WifiManager wm = (WifiManager) mContext.getSystemService(WIFI_SERVICE);
        return wm.getConnectionInfo();
    }

    @VisibleForTesting
    public boolean isWifiConnected() {
        return WifiUtils.isWifiConnected(this.mContext);
    }

    /**
     * Pairs one caller's strategy and observer as stored in the registry.
     */
    public static class WifiStateListeners {
        ScanObserver mObserver;
        ScanStrategy mStrategy;
        public WifiStateListeners(ScanStrategy strategy, ScanObserver observer) {
            this.mStrategy = strategy;
            this.mObserver = observer;
        }

        public void ensureStrategy() {
            if (this.mStrategy == null) {
                this.mStrategy = new DefaultScanStrategy();
            }
        }

        /**
         * Returns 1 for every object; the argument is not read.
         */
        public static int defaultTechnology(ScanObject object) {
            return 1;
        }
    }
}
