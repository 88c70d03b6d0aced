/*
 * Answers questions about the NAB account from two stores. One is the "ch_prefs" shared
 * preferences, which PreferenceManager and AuthenticationStorage also use; the other is the
 * settings table read through SettingsDatabaseWrapper. Getters read fresh values on each call, and
 * setters write with apply(), so a new value is visible to later reads at once. checkMDNChange
 * ties these together: it reads the provisioning state and both numbers, and on a mismatch
 * onMDNChanged wipes the stored number, the tokens, the app state and the cloud account.
 * startCheckMDNChangeThread runs that check away from the calling thread.
 */
package com.bridato.syncdrive.android.model.nab.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper;
import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.android.text.TextUtils;
import com.torsavio.android.systeminfo.AndroidSystemInfo;

import java.util.Random;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Helpers around the NAB (contacts backup) account: its preferences ("ch_prefs"), the device
 * number (mdn) it was provisioned with, the provisioning state kept in the settings table
 * ("app.state": 0 reset, 1 provisioned, 2 provisioning, 3 provisioning error) and the
 * randomized first sync after an upgrade.
 */
@Singleton
public class NabUtil {

    private static final String LOG_TAG = "NabUtil";

    static final String NAB_PREFERENCES = "ch_prefs";
    static final String KEY_PHONE_NUMBER = "phoneNumber";
    static final String KEY_LCID = "lcid";
    static final String KEY_UPGRADE_FIRST_SYNC_RANDOMIZE_TIME = "upgradeFirstSyncRandomizeTime";
    static final String KEY_CALCULATED_RANDOMIZATION_CONFIG_DAYS = "calculatedRandomizationConfigDays";
    static final String KEY_CONTACT_PENDING_COUNT = "contact_pending_count";
    static final String SETTING_APP_STATE = "app.state";
    static final String SETTING_CONTACTS_SYNC = "contacts.sync";
    static final int APP_STATE_PROVISIONED = 1;

    protected final Context context;
    protected final ApiConfigManager mApiConfigManager;
    protected final TextUtils textUtils;
    protected final AndroidAccountHelper mAndroidAccountHelper;
    protected final IntentFactory mIntentFactory;
    protected final Log mLog;
    protected final Provider<PermissionManager> permissionManagerProvider;
    protected final PackageNameHelper packageNameHelper;
    protected final AndroidSystemInfo androidSystemInfo;
    protected final AuthenticationStorage authenticationStorage;
    protected final ThreadFactory threadFactory;
    protected final SettingsDatabaseWrapper mSettingsDatabaseWrapper;

    @Inject
    public NabUtil(Context context, ApiConfigManager apiConfigManager, TextUtils textUtils,
            AndroidAccountHelper androidAccountHelper, IntentFactory intentFactory, Log log,
            Provider<PermissionManager> permissionManagerProvider,
            PackageNameHelper packageNameHelper, AndroidSystemInfo androidSystemInfo,
            AuthenticationStorage authenticationStorage, ThreadFactory threadFactory,
            SettingsDatabaseWrapper settingsDatabaseWrapper) {
        this.context = context;
        this.mApiConfigManager = apiConfigManager;
        this.textUtils = textUtils;
        this.mAndroidAccountHelper = androidAccountHelper;
        this.mIntentFactory = intentFactory;
        this.mLog = log;
        this.permissionManagerProvider = permissionManagerProvider;
        this.packageNameHelper = packageNameHelper;
        this.androidSystemInfo = androidSystemInfo;
        this.authenticationStorage = authenticationStorage;
        this.threadFactory = threadFactory;
        this.mSettingsDatabaseWrapper = settingsDatabaseWrapper;
    }

    /**
     * Opens the same "ch_prefs" file as PreferenceManager.getNABPreference, so keys here such as
     * "lcid" and "phoneNumber" share one namespace with the token keys kept by
     * AuthenticationStorage.
     */
    public SharedPreferences getNabPreferences() {
        return context.getSharedPreferences(NAB_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Number of the SIM in the device, or null when it cannot be read.
     */
    public String getDeviceMdn() {
        return androidSystemInfo.readMDNFromAndroid();
    }

    /**
     * Number the account was provisioned with, or null before provisioning.
     */
    public String getProvisionedMdnFromPreferences() {
        return getNabPreferences().getString(KEY_PHONE_NUMBER, null);
    }

    /**
     * Because isNonMdnUser returns false, this yields the device MDN read from Android, not the
     * number stored at provisioning.
     */
    public String getAccountName() {
        return isNonMdnUser() ? getProvisionedMdnFromPreferences() : getDeviceMdn();
    }

    public boolean isNonMdnUser() {
        return false;
    }

    public String getMdn() {
        return getSavedMdn();
    }

    public String getSavedMdn() {
        return getProvisionedMdnFromPreferences();
    }

    /**
     * Prefers the "lcid" value in these preferences and asks AuthenticationStorage for the user id
     * only when that value is absent.
     */
    public String getLcid() {
        String lcid = getNabPreferences().getString(KEY_LCID, null);
        return lcid != null ? lcid : authenticationStorage.getDvUserUid();
    }

    public Integer getAppStateIntSettings() {
        return mSettingsDatabaseWrapper.getSettingAsInt(SETTING_APP_STATE);
    }

    /**
     * A missing setting (null) counts as not provisioned. Only the value 1 passes, so 0, 2 and 3
     * all give false.
     */
    public boolean isStateProvisioned() {
        Integer appState = getAppStateIntSettings();
        return appState != null && APP_STATE_PROVISIONED == appState;
    }

    /**
     * Value of the contacts dataclass setting: 1 when contacts backup is on.
     */
    public int getContactsSyncStatsFromDatabase() {
        return mSettingsDatabaseWrapper.getSettingAsInt(SETTING_CONTACTS_SYNC);
    }

    public void setContactPendingCount(boolean pending) {
        getNabPreferences().edit().putBoolean(KEY_CONTACT_PENDING_COUNT, pending).apply();
    }

    public boolean getContactPendingCount() {
        return getNabPreferences().getBoolean(KEY_CONTACT_PENDING_COUNT, false);
    }

    // First sync after an upgrade is spread over a random time within the configured days.

    public long getUpgradeFirstSyncRandomizeTime() {
        return getNabPreferences().getLong(KEY_UPGRADE_FIRST_SYNC_RANDOMIZE_TIME, 0L);
    }

    public void setUpgradeFirstSyncRandomizeTime(long time) {
        getNabPreferences().edit().putLong(KEY_UPGRADE_FIRST_SYNC_RANDOMIZE_TIME, time).apply();
    }

    public int getCalculatedRandomizationConfigDays() {
        return getNabPreferences().getInt(KEY_CALCULATED_RANDOMIZATION_CONFIG_DAYS, 0);
    }

    public void setCalculatedRandomizationConfigDays(int days) {
        getNabPreferences().edit().putInt(KEY_CALCULATED_RANDOMIZATION_CONFIG_DAYS, days).apply();
    }

    /**
     * Now plus a random delay of up to the configured number of days.
     */
    public long calculateFirstSyncTimeOnUpgrade() {
        // Example: a configured 3 days gives a window of 259,200,000 ms and a delay drawn from 0
        // up to, but not including, that window. A zero or negative setting clamps to 0, so the
        // current time is returned. Each call builds a new Random.
        int days = mApiConfigManager.getMaxUpgradeContactSyncRandomizeTime();
        long window = TimeUnit.DAYS.toMillis(Math.max(days, 0));
        long delay = window > 0 ? (long) (new Random().nextDouble() * window) : 0L;
        return System.currentTimeMillis() + delay;
    }

    // Device number changes.

    public boolean needToCheckMdnChanged(String accountName, String phoneNumber) {
        // True only when both strings are non-empty, so a null or empty stored or device number
        // skips the comparison instead of counting as a change.
        return !textUtils.isEmpty(accountName) && !textUtils.isEmpty(phoneNumber);
    }

    /**
     * Compares the provisioned number with the SIM's; when they differ the account is reset.
     *
     * @return true when the number changed
     */
    public boolean checkMDNChange(boolean needCancelJobs) {
        // An account that is not provisioned has no number to compare, so it is never reset here.
        if (!isStateProvisioned() || isNonMdnUser()) {
            return false;
        }
        SharedPreferences prefs = getNabPreferences();
        String savedMdn = getSavedMdn();
        String deviceMdn = getDeviceMdn();
        // needToCheckMdnChanged runs first and keeps savedMdn non-null before equals is called on
        // it.
        if (needToCheckMdnChanged(savedMdn, deviceMdn) && !savedMdn.equals(deviceMdn)) {
            mLog.d(LOG_TAG, "MDN changed");
            // onMDNChanged runs on whatever thread called checkMDNChange.
            // startCheckMDNChangeThread exists to keep this preference and settings work off its
            // caller's thread.
            onMDNChanged(prefs, needCancelJobs);
            return true;
        }
        return false;
    }

    /**
     * Starts a new thread from the injected ThreadFactory on every call and returns at once. The
     * boolean result is dropped, and two calls can run the check at the same time.
     */
    public void startCheckMDNChangeThread() {
        threadFactory.newThread(new Runnable() {
            @Override
            public void run() {
                checkMDNChange(true);
            }
        }).start();
    }

    /**
     * Forgets the old number and resets the account so the user provisions the new one.
     */
    public void onMDNChanged(SharedPreferences prefs, boolean needCancelJobs) {
        mLog.d(LOG_TAG, "onMDNChanged, needCancelJobs: %b", needCancelJobs);
        // The phone number is removed before AuthenticationStorage.clear runs, and both edit the
        // same "ch_prefs" file. Setting app state 0 makes isStateProvisioned false, so later
        // checks return early until the account is provisioned again.
        prefs.edit().remove(KEY_PHONE_NUMBER).apply();
        authenticationStorage.clear();
        mSettingsDatabaseWrapper.setSettingAsInt(SETTING_APP_STATE, 0);
        mAndroidAccountHelper.removeCloudAccount();
    }
}
