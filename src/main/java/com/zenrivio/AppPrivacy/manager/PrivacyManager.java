package com.zenrivio.AppPrivacy.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivio.AppPrivacy.cloudscan.AppPrivacyScanner;
import com.zenrivio.AppPrivacy.cloudscan.CloudScanCallbacks;
import com.zenrivio.AppPrivacy.cloudscan.CloudScanItem;
import com.zenrivio.AppPrivacy.config.ApScanStateStore;
import com.zenrivio.AppPrivacy.config.PrivacyInterval;
import com.zenrivio.AppPrivacy.listener.AppPrivacyChangeListener;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.cloudscan.mc20.ReputationConfig;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app privacy engine: whether it is active, its server and report settings (kept in the
 * "ap_privacy" preferences), the scan schedule (ApScanStateStore) and the app scans, one
 * {@link CloudScanItem} per scan type, reported to the {@link ScanObserver}s.
 */
public final class PrivacyManager {

    /** Told of each scan's start, progress and end. */
    public interface ScanObserver {
        void onScanStart(int type);

        void onScanProgress(int type, CloudScanItem item, int current, int total, String appName);

        void onScanFinish(int type, CloudScanItem item);
    }

    private static final String PREFS = "ap_privacy";

    private static PrivacyManager sInstance;

    private final Context context;
    private final SharedPreferences prefs;
    private final Map<Integer, CloudScanItem> scanItems = new ConcurrentHashMap<Integer, CloudScanItem>();
    private final List<ScanObserver> observers = new CopyOnWriteArrayList<ScanObserver>();
    private final Map<Integer, List<CloudScanCallbacks.CloudScanCallback>> scanCallbacks =
            new ConcurrentHashMap<Integer, List<CloudScanCallbacks.CloudScanCallback>>();
    private final List<AppPrivacyChangeListener> changeListeners = new CopyOnWriteArrayList<AppPrivacyChangeListener>();
    private volatile boolean scanning;
    private volatile boolean cancelled;
    private volatile int scanMode;

    private PrivacyManager(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized PrivacyManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PrivacyManager(context);
        }
        return sInstance;
    }

    public void setActive(boolean active) {
        prefs.edit().putBoolean("active", active).apply();
    }

    /** Whether the feature is active (licensed and set up). */
    public boolean isEnabled() {
        return prefs.getBoolean("active", false);
    }

    public void enableActionReport() {
        prefs.edit().putBoolean("action_report", true).apply();
    }

    public void disableActionReport() {
        prefs.edit().putBoolean("action_report", false).apply();
    }

    public void enableEnhanceScan() {
        prefs.edit().putBoolean("enhance_scan", true).apply();
    }

    public void disableEnhanceScan() {
        prefs.edit().putBoolean("enhance_scan", false).apply();
    }

    public void setServerConfig(ReputationConfig.ServerConfigEntry entry) {
        prefs.edit().putString("server_url", entry.url).putString("server_key", entry.key).apply();
    }

    public void setActionServerConfig(ReputationConfig.ServerConfigEntry entry) {
        prefs.edit().putString("action_server_url", entry.url).putString("action_server_key", entry.key).apply();
    }

    public void setAffId(String affId) {
        prefs.edit().putString("aff_id", affId).apply();
    }

    public void setLocale(Locale locale) {
        prefs.edit().putString("locale", locale.toString()).apply();
    }

    /** True once the legacy settings were migrated. */
    public boolean isInitialized() {
        return prefs.getBoolean("migrated", false);
    }

    public void setMigrated(boolean migrated) {
        prefs.edit().putBoolean("migrated", migrated).apply();
    }

    public boolean isRealtimeScanEnabled() {
        return ApScanStateStore.getInstance(context).isRealtimeEnabled();
    }

    public void setRealtimeScanEnabled(boolean enabled) {
        ApScanStateStore.getInstance(context).setRealtimeEnabled(enabled);
    }

    public PrivacyInterval getScanInterval() {
        return ApScanStateStore.getInstance(context).getPrivacyInterval();
    }

    public void setScanInterval(PrivacyInterval interval) {
        ApScanStateStore.getInstance(context).setPrivacyInterval(interval);
    }

    /** The last scan of the type (done or under way), or null if none ran since start. */
    public CloudScanItem getCloudScanItem(int type) {
        return scanItems.get(type);
    }

    public boolean isScanning() {
        return scanning;
    }

    /** The type of the running or last scan, 0 if none ran since start. */
    public int getScanMode() {
        return scanMode;
    }

    /** Stops the running scan after the app being rated; its partial result is dropped. */
    public void cancelScan() {
        if (scanning) {
            cancelled = true;
        }
    }

    public void addScanObserver(ScanObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeScanObserver(ScanObserver observer) {
        observers.remove(observer);
    }

    /** Adds a callback told of the scans of the type (1 = on demand, 2 = scheduled). */
    public synchronized void addScanCallback(int type, CloudScanCallbacks.CloudScanCallback callback) {
        List<CloudScanCallbacks.CloudScanCallback> list = scanCallbacks.get(type);
        if (list == null) {
            list = new CopyOnWriteArrayList<CloudScanCallbacks.CloudScanCallback>();
            scanCallbacks.put(type, list);
        }
        if (!list.contains(callback)) {
            list.add(callback);
        }
    }

    public synchronized void removeScanCallback(int type, CloudScanCallbacks.CloudScanCallback callback) {
        List<CloudScanCallbacks.CloudScanCallback> list = scanCallbacks.get(type);
        if (list != null) {
            list.remove(callback);
        }
    }

    private List<CloudScanCallbacks.CloudScanCallback> callbacksOf(int type) {
        List<CloudScanCallbacks.CloudScanCallback> list = scanCallbacks.get(type);
        return list != null ? list : Collections.<CloudScanCallbacks.CloudScanCallback>emptyList();
    }

    public void addPrivacyChangeListener(AppPrivacyChangeListener listener) {
        if (!changeListeners.contains(listener)) {
            changeListeners.add(listener);
        }
    }

    public void removePrivacyChangeListener(AppPrivacyChangeListener listener) {
        changeListeners.remove(listener);
    }

    /** Per-app listeners, each told through its own AppPrivacyChangeListener. */
    private final Map<com.zenrivio.AppPrivacy.config.PrivacyChangeListener, AppPrivacyChangeListener> appListeners =
            new ConcurrentHashMap<com.zenrivio.AppPrivacy.config.PrivacyChangeListener, AppPrivacyChangeListener>();

    /** Tells the listener about each app rated by a scan or removed from the device. */
    public void addListener(final com.zenrivio.AppPrivacy.config.PrivacyChangeListener listener) {
        if (listener == null || appListeners.containsKey(listener)) {
            return;
        }
        AppPrivacyChangeListener adapter = new AppPrivacyChangeListener() {
            @Override
            public void onPrivacyChanged(List<CloudScanItem> list) {
                for (CloudScanItem item : list) {
                    if (item.getScanResult() == null) {
                        continue;
                    }
                    for (String packageName : item.getScanResult().getRiskyPackages()) {
                        listener.onPrivacyChanged(packageName);
                    }
                }
            }

            @Override
            public void onAppsRemoved(List<String> list) {
                for (String packageName : list) {
                    listener.onPrivacyChanged(packageName);
                }
            }
        };
        appListeners.put(listener, adapter);
        addPrivacyChangeListener(adapter);
    }

    public void removeListener(com.zenrivio.AppPrivacy.config.PrivacyChangeListener listener) {
        AppPrivacyChangeListener adapter = listener != null ? appListeners.remove(listener) : null;
        if (adapter != null) {
            removePrivacyChangeListener(adapter);
        }
    }

    /** Tells the change listeners that the packages were removed from the device. */
    public void notifyAppsRemoved(List<String> packages) {
        for (AppPrivacyChangeListener l : changeListeners) {
            l.onAppsRemoved(packages);
        }
    }

    /**
     * Scans the installed apps in the background. Nothing happens while the feature is inactive
     * or another scan is under way; returns whether a scan was started.
     */
    public synchronized boolean startScan(final int type) {
        if (!isEnabled() || scanning) {
            return false;
        }
        scanning = true;
        cancelled = false;
        scanMode = type;
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                runScan(type);
            }
        });
        return true;
    }

    private void runScan(final int type) {
        CloudScanItem item = null;
        try {
            for (ScanObserver o : observers) {
                o.onScanStart(type);
            }
            for (CloudScanCallbacks.CloudScanCallback c : callbacksOf(type)) {
                c.onScanStateChanged();
            }
            List<String> apps = AppPrivacyScanner.listUserApps(context);
            item = AppPrivacyScanner.scan(context, type, apps, new AppPrivacyScanner.Progress() {
                @Override
                public boolean isCancelled() {
                    return cancelled;
                }

                @Override
                public void onItem(CloudScanItem current, String appName, int index, int total) {
                    scanItems.put(type, current);
                    for (ScanObserver o : observers) {
                        o.onScanProgress(type, current, index, total, appName);
                    }
                    for (CloudScanCallbacks.CloudScanCallback c : callbacksOf(type)) {
                        c.onItemScanned(current, index, total);
                    }
                }
            });
            if (cancelled) {
                item = null;
                scanItems.remove(type);
            } else {
                scanItems.put(type, item);
            }
        } finally {
            scanning = false;
            for (ScanObserver o : observers) {
                o.onScanFinish(type, item);
            }
            for (CloudScanCallbacks.CloudScanCallback c : callbacksOf(type)) {
                if (item != null) {
                    c.onScanResult(type, item.getScanResult());
                }
                c.onScanStateChanged();
            }
            if (item != null) {
                List<CloudScanItem> items = Collections.singletonList(item);
                for (AppPrivacyChangeListener l : changeListeners) {
                    l.onPrivacyChanged(items);
                }
            }
        }
    }

    /** The preference listeners that forward App Privacy setting changes, by their ApConfigListener. */
    private final Map<com.zenrivio.AppPrivacy.config.ApConfigListener, SharedPreferences.OnSharedPreferenceChangeListener> apConfigListeners =
            new ConcurrentHashMap<com.zenrivio.AppPrivacy.config.ApConfigListener, SharedPreferences.OnSharedPreferenceChangeListener>();

    /** Tells the listener when App Privacy is turned on or off (key {@code apconfig_oas_status}). */
    public void registerListener(final com.zenrivio.AppPrivacy.config.ApConfigListener listener) {
        if (listener == null || apConfigListeners.containsKey(listener)) {
            return;
        }
        SharedPreferences.OnSharedPreferenceChangeListener prefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                if ("active".equals(key)) {
                    listener.onApConfigChanged(com.zenrivio.AppPrivacy.config.ApConfigListener.KEY_OAS_STATUS);
                }
            }
        };
        apConfigListeners.put(listener, prefListener);
        prefs.registerOnSharedPreferenceChangeListener(prefListener);
    }

    public void unregisterListener(com.zenrivio.AppPrivacy.config.ApConfigListener listener) {
        SharedPreferences.OnSharedPreferenceChangeListener prefListener = listener == null ? null : apConfigListeners.remove(listener);
        if (prefListener != null) {
            prefs.unregisterOnSharedPreferenceChangeListener(prefListener);
        }
    }
}
