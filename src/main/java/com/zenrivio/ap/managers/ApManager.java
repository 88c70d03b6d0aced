package com.zenrivio.ap.managers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zenrivio.AppPrivacy.cloudscan.CloudScanItem;
import com.zenrivio.AppPrivacy.manager.PrivacyManager;
import com.zenrivio.ap.data.ApConfigStorage;
import com.zenrivio.ap.data.AppData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App privacy settings and scan state held in the "com.zenrivio.ap.cfg" store. It relays the
 * engine's scans to the scan stage listeners and keeps the last scan's time, state and count of
 * apps to review for the screens; app installs and removals go to the privacy listeners.
 */
public final class ApManager implements PrivacyManager.ScanObserver {

    /** Told of the stages of a scan. */
    public interface ScanStageListener {
        void onScanStart();

        void onScanProgress(int current, int total, String appName);

        void onScanFinish();
    }

    /** Told of app installs and removals and of scan status changes (flags below). */
    public interface AppPrivacyListener {
        void onAppsAdded(List<String> packages);

        void onAppsRemoved(List<String> packages);

        void onStatusChanged(int flags);
    }

    public static final int STATUS_AUTO_SCAN = 0x01;
    public static final int STATUS_SCAN_STATE = 0x02;
    public static final int STATUS_REVIEW_COUNT = 0x04;
    public static final int STATUS_LAST_SCAN_TIME = 0x10;

    /** getScanState values. */
    public static final int SCAN_STATE_NONE = 0;
    public static final int SCAN_STATE_SCANNING = 1;
    public static final int SCAN_STATE_COMPLETED = 2;
    public static final int SCAN_STATE_CANCELED = 3;

    private static final String KEY_LAST_SCAN_TIME = "last_scan_time";
    private static final String KEY_SCAN_STATE = "scan_state";
    private static final String KEY_REVIEW_COUNT = "review_count";
    private static final String KEY_LICENSE_STATE = "license_state";
    private static final String KEY_AUTO_SCAN_REMINDER = "auto_scan_reminder";

    private final Context mContext;
    private final List<ScanStageListener> mStageListeners = new CopyOnWriteArrayList<ScanStageListener>();
    private final List<AppPrivacyListener> mListeners = new CopyOnWriteArrayList<AppPrivacyListener>();
    private boolean mInitialized;

    public static final String STORE = "com.zenrivio.ap.cfg";

    private static final String KEY_AUTO_SCAN = "auto_scan_enabled";

    private static ApManager sInstance;

    private final ApConfigStorage mStorage;

    private ApManager(Context context) {
        mContext = context.getApplicationContext();
        mStorage = new ApConfigStorage(mContext, STORE);
    }

    public static synchronized ApManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ApManager(context);
        }
        return sInstance;
    }

    /** Whether installed apps are scanned automatically (off until the user turns it on). */
    public boolean isAutoScanEnabled() {
        return mStorage.getBoolean(KEY_AUTO_SCAN, false);
    }

    public void setAutoScanEnabled(boolean enabled) {
        mStorage.edit().putBoolean(KEY_AUTO_SCAN, enabled).commit();
        notifyStatus(STATUS_AUTO_SCAN);
    }

    /** Whether the user is still asked to turn on the automatic scan (until they refuse). */
    public boolean shouldPromptAutoScan() {
        return mStorage.getBoolean(KEY_AUTO_SCAN_REMINDER, true);
    }

    /** Whether the privacy screen still shows its get-started popup (once, on the first visit). */
    public boolean shouldShowGetStartedPopup() {
        return mStorage.getBoolean("show_get_started_popup", true);
    }

    public void setShowGetStartedPopup(boolean show) {
        mStorage.edit().putBoolean("show_get_started_popup", show).commit();
    }

    /** The user refused the automatic scan: don't ask again. */
    public void disableAutoScanReminder() {
        mStorage.edit().putBoolean(KEY_AUTO_SCAN_REMINDER, false).commit();
    }

    /** Whether the app privacy feature is active. */
    public static boolean isEnabled(Context context) {
        return PrivacyManager.getInstance(context).isEnabled();
    }

    /** Follows the engine's scans and the app installs and removals (once). */
    public synchronized void initialize() {
        if (mInitialized) {
            return;
        }
        mInitialized = true;
        PrivacyManager.getInstance(mContext).addScanObserver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onPackageChanged(intent);
            }
        }, filter);
    }

    private void onPackageChanged(Intent intent) {
        if (intent.getData() == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            return;
        }
        List<String> packages = Collections.singletonList(intent.getData().getSchemeSpecificPart());
        boolean added = Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction());
        if (!added) {
            PrivacyManager.getInstance(mContext).notifyAppsRemoved(packages);
        }
        for (AppPrivacyListener l : mListeners) {
            if (added) {
                l.onAppsAdded(packages);
            } else {
                l.onAppsRemoved(packages);
            }
        }
        // Real-time scan: a new app is rated as soon as it is installed.
        if (added && PrivacyManager.getInstance(mContext).isRealtimeScanEnabled()) {
            PrivacyManager.getInstance(mContext).startScan(1);
        }
    }

    public void addScanStageListener(ScanStageListener listener) {
        if (!mStageListeners.contains(listener)) {
            mStageListeners.add(listener);
        }
    }

    public void removeScanStageListener(ScanStageListener listener) {
        mStageListeners.remove(listener);
    }

    public void addListener(AppPrivacyListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(AppPrivacyListener listener) {
        mListeners.remove(listener);
    }

    /** Time of the last finished scan, 0 if none. */
    public long getLastScanTime() {
        return mStorage.getLong(KEY_LAST_SCAN_TIME, 0L);
    }

    /** SCAN_STATE_NONE, SCAN_STATE_SCANNING, SCAN_STATE_COMPLETED or SCAN_STATE_CANCELED. */
    public int getScanState() {
        return mStorage.getInt(KEY_SCAN_STATE, SCAN_STATE_NONE);
    }

    /** Number of apps that reach private data in the last finished scan. */
    public int getReviewCount() {
        return mStorage.getInt(KEY_REVIEW_COUNT, 0);
    }

    /** Number of notable apps: the apps to review from the last finished scan. */
    public int getNotableAppCount() {
        return getReviewCount();
    }

    /**
     * Fills the list with the notable apps (the risky apps of the last scan since start that are
     * still installed), named by their labels.
     */
    public void getNotableApps(List<AppData> out) {
        CloudScanItem item = PrivacyManager.getInstance(mContext).getCloudScanItem(getScanMode());
        if (out == null || item == null || item.getScanResult() == null) {
            return;
        }
        PackageManager pm = mContext.getPackageManager();
        for (String pkg : item.getScanResult().getRiskyPackages()) {
            try {
                ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
                AppData data = new AppData();
                data.pkgName = pkg;
                data.appName = String.valueOf(pm.getApplicationLabel(info));
                data.isNotable = true;
                data.isSystemApp = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                out.add(data);
            } catch (PackageManager.NameNotFoundException e) {
                // removed since the scan
            }
        }
    }

    public void setLicenseState(int state) {
        mStorage.edit().putInt(KEY_LICENSE_STATE, state).commit();
    }

    /** Forgets the scan state and settings of the user. */
    public void clearUserData() {
        mStorage.edit().clear().commit();
        notifyStatus(STATUS_SCAN_STATE | STATUS_REVIEW_COUNT | STATUS_LAST_SCAN_TIME);
    }

    private void notifyStatus(int flags) {
        for (AppPrivacyListener l : mListeners) {
            l.onStatusChanged(flags);
        }
    }

    @Override
    public void onScanStart(int type) {
        mStorage.edit().putInt(KEY_SCAN_STATE, SCAN_STATE_SCANNING).commit();
        for (ScanStageListener l : mStageListeners) {
            l.onScanStart();
        }
        notifyStatus(STATUS_SCAN_STATE);
    }

    @Override
    public void onScanProgress(int type, CloudScanItem item, int current, int total, String appName) {
        for (ScanStageListener l : mStageListeners) {
            l.onScanProgress(current, total, appName);
        }
    }

    @Override
    public void onScanFinish(int type, CloudScanItem item) {
        if (item != null) {
            mStorage.edit().putInt(KEY_SCAN_STATE, SCAN_STATE_COMPLETED)
                    .putLong(KEY_LAST_SCAN_TIME, System.currentTimeMillis())
                    .putInt(KEY_REVIEW_COUNT, item.getScanResult().getRiskyCount()).commit();
        } else {
            mStorage.edit().putInt(KEY_SCAN_STATE, SCAN_STATE_CANCELED).commit();
        }
        for (ScanStageListener l : mStageListeners) {
            l.onScanFinish();
        }
        notifyStatus(STATUS_SCAN_STATE | STATUS_REVIEW_COUNT | STATUS_LAST_SCAN_TIME);
    }

    private APScanUtil.ScanStageMonitor mScanTracker;

    /** The progress of the on-demand scan (type 1), for the scan screens. */
    public synchronized APScanUtil.ScanStageMonitor getScanTracker() {
        if (mScanTracker == null) {
            mScanTracker = new APScanUtil.ScanStageMonitor(mContext, ApScanManager.SCAN_TYPE_ON_DEMAND);
        }
        return mScanTracker;
    }

    public boolean isScanning() {
        return PrivacyManager.getInstance(mContext).isScanning();
    }

    /** The type of the running or last scan (1 = on demand, 2 = scheduled), 0 if none ran. */
    public int getScanMode() {
        return PrivacyManager.getInstance(mContext).getScanMode();
    }

    /** Starts an on-demand scan of the installed apps (unless off or one runs). */
    public boolean startScan() {
        return ApScanManager.getInstance(mContext).startScan();
    }

    public void cancelScan() {
        PrivacyManager.getInstance(mContext).cancelScan();
    }

    private static final String KEY_KEPT_APPS = "kept_apps";
    private static final String KEY_CLICKED_APPS = "user_clicked_apps";

    /** The risky apps the user chose to trust: they leave the list of apps to review. */
    public Set<String> getKeptApps() {
        return new HashSet<String>(mStorage.getStringSet(KEY_KEPT_APPS, Collections.<String>emptySet()));
    }

    /**
     * Trusts the apps: they are no longer counted among the apps to review. True when the list of
     * apps to review changed.
     */
    public boolean keepApps(List<String> packages) {
        Set<String> kept = getKeptApps();
        if (packages == null || !kept.addAll(packages)) {
            return false;
        }
        mStorage.edit().putStringSet(KEY_KEPT_APPS, kept).commit();
        notifyStatus(STATUS_REVIEW_COUNT);
        return true;
    }

    /** Number of risky apps of the last scan that are still installed and not trusted. */
    public int getRiskyAppCount() {
        List<AppData> apps = new ArrayList<AppData>();
        getNotableApps(apps);
        Set<String> kept = getKeptApps();
        int count = 0;
        for (AppData app : apps) {
            if (!kept.contains(app.pkgName)) {
                count++;
            }
        }
        return count;
    }

    /** A scan runs, so the lists are about to change. */
    public boolean isBusy() {
        return isScanning();
    }

    /** Records an app the user chose to remove from the list of apps to review. */
    public void addUserClickedApp(String pkg) {
        Set<String> clicked = getUserClickedApps();
        if (pkg != null && clicked.add(pkg)) {
            mStorage.edit().putStringSet(KEY_CLICKED_APPS, clicked).commit();
        }
    }

    public Set<String> getUserClickedApps() {
        return new HashSet<String>(mStorage.getStringSet(KEY_CLICKED_APPS, Collections.<String>emptySet()));
    }

    public void removeUserClickedApps(Set<String> packages) {
        Set<String> clicked = getUserClickedApps();
        if (clicked.removeAll(packages)) {
            mStorage.edit().putStringSet(KEY_CLICKED_APPS, clicked).commit();
        }
    }

    /** True while app privacy is only promoted (featured) here: its engine is not enabled. */
    public boolean isFeatured() {
        return !isEnabled(mContext);
    }

    /** Starts the app scan again from the start: a running scan is cancelled first. */
    public boolean reset() {
        if (isScanning()) {
            cancelScan();
        }
        return startScan();
    }

    /** The sort type of the all apps list (see {@link AppSortManager}). */
    public void setSortMode(int mode) {
        AppSortManager.getInstance(mContext).setSortType(mode);
    }

    public int getSortMode() {
        return AppSortManager.getInstance(mContext).getSortType();
    }
}
