/*
 * Keeps the recurring content-backup timer in step with the sync settings and the remote API
 * configuration. Calling listen() first reconciles the timer through restartTimerIfRequired, then
 * subscribes this object to settings changes and to config changes; forget() removes both
 * subscriptions. A settings update goes through onSettingsChanged, which starts or stops the timer
 * for a sync toggle and can start a backup that was held for Wi-Fi. The changed key is then passed
 * to registered listeners and the timer is reconciled again. Reconciling compares the running
 * timer with the start delay, repeat interval and nightly window now in force, cancels it on a
 * mismatch, and starts a new one only when at least one sync setting is on.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArraySet;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl;
import com.bridato.syncdrive.android.model.util.TimerManager;
import com.minonia.android.features.backup.BackupParameter;
import com.minonia.android.features.backup.CloudBackUpManager;
import com.minonia.android.settings.provider.settings.SettingsDatabaseObserving;
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class SyncConfigurationPrefHelper implements SettingsDatabaseObserving {
    /**
     * Allowed values of the sync.interval.seconds setting: 3600 is one hour and 86400 one day. The
     * night option reuses the day length with a negative sign, so the two once-a-day choices stay
     * distinct while getBackupRepeatIntervalSecs passes both through unchanged.
     */
    public static final int SYNC_INTERVAL_HOURLY = 3600;
    public static final int SYNC_INTERVAL_ONCE_AT_NIGHT = -86400;
    public static final int SYNC_INTERVAL_ONCE_DURING_THE_DAY = 86400;
    /**
     * The seven keys that toggle the timer in onSettingsChanged, where the string "1" means on,
     * and that isAnyKindOfSyncEnabled and disableAllSync read and write.
     */
    public static final String[] SYNC_SETTING_NAMES = new String[]{"contacts.sync", "photos.sync",
            "videos.sync", "music.sync", "document.sync", "messages.sync", "calllogs.sync"};
    /**
     * The subset of SYNC_SETTING_NAMES that isAnyFileSyncEnabled checks; the contacts, messages
     * and call-log keys are left out.
     */
    public static final String[] FILE_SYNC_SETTING_NAMES =
            new String[]{"photos.sync", "videos.sync", "music.sync", "document.sync"};
    /**
     * Set by field injection after the constructor returns, so it is still null inside the
     * constructor.
     */
    @Inject
     protected PreferencesEndPointImpl preferencesEndPoint;
    private static final int NUM_SECONDS_PER_HOUR = 3600;
    private final String LOG_TAG = "SyncConfigurationPrefHelper";
    private final ApiConfigManager mApiConfigManager;
    /**
     * A synchronized set, so iterating it in notifyOnConfigChange has to hold the set's own lock,
     * as the synchronizedSet contract requires; add and remove take the same lock.
     */
    protected final Set<SyncConfigurationListener> mListeners;
    protected final TimerManager mTimerManager;
    private final Context mContext;
    private final Log mLog;
    private final SyncUtils mSyncUtils;
    private final CloudBackUpManager cloudBackUpManager;
    /**
     * Registered in listen() and removed in forget(). When a config change alters the start delay,
     * interval or nightly window, a running timer no longer matches and is cancelled here;
     * restartTimerIfRequired then starts a fresh one if any sync setting is on.
     */
    private final ApiConfigManager.ApiConfigManagerChangeListener mApiConfigManagerChangeListener =
            new ApiConfigManager.ApiConfigManagerChangeListener() {

                @Override
                public void onConfigChanged() {
                    mLog.d(LOG_TAG, "onConfigChanged");
                    if (mTimerManager.isTimerSet()) {
                        int backupDontStartSecs = mApiConfigManager.getBackupDontStartSecs();
                        int backupRepeatIntervalSecs = getBackupRepeatIntervalSecs();
                        if (!isTimerSetWIthConfig(backupDontStartSecs, backupRepeatIntervalSecs)) {
                            mLog.d(LOG_TAG, "onConfigChanged: Timer is set, but needs to be restarted due to configuration changes to %d,%d", backupDontStartSecs, backupRepeatIntervalSecs);
                            mTimerManager.cancelTimer();
                        } else {
                            mLog.d(LOG_TAG, "onConfigChanged: Timer is set and does not need to be restarted. Configuration still set to %d,%d", backupDontStartSecs, backupRepeatIntervalSecs);
                        }
                    }
                    restartTimerIfRequired();
                }
            };
    /**
     * Kept as a Provider, so the analytics object is fetched only when startTimer finds content
     * backup disabled.
     */
    private final Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider;
    private final SettingsDatabaseWrapper settingsDatabaseWrapper;

    @Inject
    public SyncConfigurationPrefHelper(Context context,
                                       ApiConfigManager apiConfigManager,
                                       Log log,
                                       SyncUtils syncUtils,
                                       final CloudBackUpManager cloudBackUpManager,
                                       TimerManager timerManager,
                                       Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider,
                                       SettingsDatabaseWrapper settingsDatabaseWrapper) {
        this.mListeners = Collections.synchronizedSet(new ArraySet());
        this.mContext = context;
        this.mApiConfigManager = apiConfigManager;
        this.mLog = log;
        this.mSyncUtils = syncUtils;
        this.cloudBackUpManager = cloudBackUpManager;
        this.mTimerManager = timerManager;
        this.backgroundUploadAnalyticsProvider = backgroundUploadAnalyticsProvider;
        this.settingsDatabaseWrapper = settingsDatabaseWrapper;
    }

    /**
     * Same as restartTimerIfRequired(false), so the immediate flag reaching
     * TimerManager.startTimer is false.
     */
    public void restartTimerIfRequired() {
        restartTimerIfRequired(false);
    }

    public void startTimer() {
        startTimer(false);
    }

    /**
     * Leaves a running timer alone when it already matches the current start delay, interval and
     * nightly window. Otherwise it cancels the timer and starts a new one only if some sync
     * setting is on. With every sync setting off, a mismatched timer is cancelled and nothing
     * replaces it, while a matching one keeps running.
     */
    public void restartTimerIfRequired(boolean immediate) {
        this.mLog.d(this.LOG_TAG, "restartTimer start");
        if (this.mTimerManager.isTimerSet()) {
            this.mLog.i(this.LOG_TAG, "timer already running");
            if (isTimerSetWIthConfig(this.mApiConfigManager.getBackupDontStartSecs(), getBackupRepeatIntervalSecs())) {
                this.mLog.i(this.LOG_TAG, "timer already running with same setting");
                return;
            } else {
                this.mLog.i(this.LOG_TAG, "timer already running with different settings - cancelling.");
                this.mTimerManager.cancelTimer();
            }
        }
        if (isAnyKindOfSyncEnabled()) {
            this.mLog.d(this.LOG_TAG, "restartTimer before start timer.");
            startTimer(immediate);
        }
    }

    /**
     * Arms the timer only when the config enables content backup, passing the config's start delay
     * and nightly window and the interval from settings. Otherwise no timer is set and a
     * "Background Upload Disabled" analytics event is recorded. It does not check the sync
     * settings itself, so callers decide whether any sync is on.
     */
    public void startTimer(boolean immediate) {
        if (this.mApiConfigManager.isContentBackupEnabled()) {
            this.mTimerManager.startTimer(this.mApiConfigManager.getBackupDontStartSecs(), getBackupRepeatIntervalSecs(), this.mApiConfigManager.getNightlyBackupWindowStartSecOfDay(), this.mApiConfigManager.getNightlyBackupWindowEndSecOfDay(), immediate);
            return;
        }
        this.mLog.d(this.LOG_TAG, " startTimer not setting alarm schedule for content backup since backup disabled for client");
        tagBackgroundUploadAnalyticsEvent();
    }

    /**
     * Empty values are logged as the word "empty", so a cleared setting still shows up in the log.
     */
    private void dumpChangedSettings(@NonNull String key, @NonNull String value) {
        this.mLog.d(this.LOG_TAG, "dumpChangedSettings:");
        this.mLog.d(this.LOG_TAG, " - %s => %s", key, TextUtils.isEmpty(value) ? "empty" : value);
    }

    /**
     * Example: 7200 fails all three checks, so getBackupRepeatIntervalSecs falls back to 3600.
     */
    private boolean isIntervalDayOrNight(int intervalSeconds) {
        return 3600 == intervalSeconds || 86400 == intervalSeconds || -86400 == intervalSeconds;
    }

    /**
     * Handles two cases and only logs every other key. For a key from SYNC_SETTING_NAMES, the
     * value "1" starts the timer, and any other value cancels it, drops TimerManager's stored
     * config and stops waiting for Wi-Fi. For "is.wifi.on" set to something other than "1" while a
     * backup waits for Wi-Fi, it starts that backup with the saved waiting flags.
     */
    private void onSettingsChanged(@NonNull String key, @NonNull String value) {
        this.mLog.d(this.LOG_TAG, "onSettingsChanged");
        dumpChangedSettings(key, value);
        for (String setting : SYNC_SETTING_NAMES) {
            if (setting.equals(key)) {
                if (value.equals("1")) {
                    this.mLog.d(this.LOG_TAG, "Enabling recurring backup");
                    startTimer();
                } else {
                    this.mLog.d(this.LOG_TAG, "Disabling recurring backup");
                    this.mTimerManager.cancelTimer();
                    this.mTimerManager.forgetConfig();
                    this.mSyncUtils.cancelWaitingForWifi();
                }
                // The keys in the array are all different, so the scan can stop at the first
                // match.
                break;
            }
        }
        // Returns unless all three hold: the key is "is.wifi.on", the new value is not "1", and
        // SyncUtils reports a backup waiting for Wi-Fi.
        if (!key.equals("is.wifi.on") || value.equals("1") || !this.mSyncUtils.isWaitingForWifi()) {
            return;
        }
        this.mLog.d(this.LOG_TAG, "Backup allowed on any network; Waiting for WiFi; Start backup #WFW");
        this.cloudBackUpManager.start(this.mContext, new BackupParameter.Builder().setFlags(this.mSyncUtils.getWaitingForWifiFlags()).build());
    }

    private void tagBackgroundUploadAnalyticsEvent() {
        HashMap<String, String> fields = new HashMap();
        fields.put("Result", "Background Upload Disabled");
        this.backgroundUploadAnalyticsProvider.get().tagBackgroundUploadTaskExecuted(fields);
    }

    public void addSyncConfigurationListener(SyncConfigurationListener listener) {
        synchronized (this.mListeners) {
            this.mListeners.add(listener);
        }
    }

    /**
     * With force, every key in SYNC_SETTING_NAMES is written false even if it is already off.
     * Without force, only keys that currently read true are written.
     */
    public void disableAllSync(boolean force) {
        for (String settingName : SYNC_SETTING_NAMES) {
            boolean enabled;
            if (force) {
                enabled = true;
            } else {
                enabled = getSettingAsBoolean(settingName);
            }
            if (enabled) {
                setSettingAsBoolean(settingName, false);
            }
        }
    }

    /**
     * Undoes listen(): after this, neither settings updates nor config changes reach this object,
     * but a running timer is not cancelled.
     */
    public void forget() {
        this.settingsDatabaseWrapper.unregisterListener(this);
        this.mApiConfigManager.unregisterApiConfigManagerChangeListener(this.mApiConfigManagerChangeListener);
    }

    /**
     * Reads the interval setting and keeps it only if it is one of the three SYNC_INTERVAL values.
     * For example, -86400 comes back as -86400, while 0 or 1800 yields the hourly 3600.
     */
    public int getBackupRepeatIntervalSecs() {
        int sessionInterval = getSettingAsInt("sync.interval.seconds");
        if (isIntervalDayOrNight(sessionInterval)) {
            return sessionInterval;
        }
        return 3600;
    }

    public String getSetting(String setting) {
        return this.settingsDatabaseWrapper.getSetting(setting);
    }

    public boolean getSettingAsBoolean(String setting) {
        return this.settingsDatabaseWrapper.getSettingAsBoolean(setting);
    }

    public int getSettingAsInt(String setting) {
        return this.settingsDatabaseWrapper.getSettingAsInt(setting);
    }

    /**
     * Stops at the first file-sync key that reads true and returns false when none do.
     */
    public boolean isAnyFileSyncEnabled() {
        boolean syncActive = false;
        for (String setting : FILE_SYNC_SETTING_NAMES) {
            if (getSettingAsBoolean(setting)) {
                syncActive = true;
                break;
            }
        }
        return syncActive;
    }

    /**
     * Same scan over all seven keys; restartTimerIfRequired relies on it to decide whether to
     * start a timer at all.
     */
    public boolean isAnyKindOfSyncEnabled() {
        boolean syncActive = false;
        for (String setting : SYNC_SETTING_NAMES) {
            if (getSettingAsBoolean(setting)) {
                syncActive = true;
                break;
            }
        }
        return syncActive;
    }

    /**
     * The nightly window always comes from the current config, so callers pass only the start
     * delay and interval to compare.
     */
    public boolean isTimerSetWIthConfig(int startDelay, int interval) {
        return this.mTimerManager.isTimerSetWithThisConfiguration(startDelay, interval, this.mApiConfigManager.getNightlyBackupWindowStartSecOfDay(), this.mApiConfigManager.getNightlyBackupWindowEndSecOfDay());
    }

    /**
     * Reconciles the timer before subscribing, so the timer matches the current settings even if
     * no change event ever arrives.
     */
    public void listen() {
        restartTimerIfRequired();
        this.settingsDatabaseWrapper.registerListener(this);
        this.mApiConfigManager.registerApiConfigManagerChangeListener(this.mApiConfigManagerChangeListener);
    }

    /**
     * Each listener gets a new one-element list holding the changed key. Null entries are skipped,
     * the boolean each listener returns is ignored, and all listeners run while the set's lock is
     * held.
     */
    public void notifyOnConfigChange(@NonNull String changedConfig) {
        List<String> changedConfigs = new ArrayList();
        changedConfigs.add(changedConfig);
        synchronized (this.mListeners) {
            for (SyncConfigurationListener listener : this.mListeners) {
                if (listener != null) {
                    listener.onConfigurationChanged(changedConfigs);
                }
            }
        }
    }

    /**
     * Runs in this order: per-key handling, then listener notification, then timer reconciliation.
     * After one sync key is switched off and the timer cancelled, this last step can start a timer
     * again if another sync key is still on.
     */
    @Override
    public void onSettingsUpdated(@NonNull String name, @NonNull String value) {
        onSettingsChanged(name, value);
        notifyOnConfigChange(name);
        restartTimerIfRequired();
    }

    public void removeSyncConfigurationListener(SyncConfigurationListener listener) {
        synchronized (this.mListeners) {
            this.mListeners.remove(listener);
        }
    }

    public void setSettingAsBoolean(String setting, boolean value) {
        this.settingsDatabaseWrapper.setSettingAsBoolean(setting, value);
    }

    public void updateSettingInTable(String name, String value) {
        this.settingsDatabaseWrapper.setSetting(name, value);
    }

    /**
     * Callback for settings changes; notifyOnConfigChange passes it a list holding only the
     * changed key.
     */
    public interface SyncConfigurationListener {
        boolean onConfigurationChanged(List<String> list);
    }
}
