/*
 * Gives typed access to several named SharedPreferences files, opening each by name on every call
 * through prefs(). Reads return the given default when a key is absent. Writes go through apply(),
 * so a new value is visible to later reads at once while the disk write happens in the background.
 * Some values live in the general file and are wiped by clearAllGeneralPrefData; others sit in the
 * NAB, backup or app-level files, which that method does not touch. The NAB file is the same
 * "ch_prefs" that NabUtil and AuthenticationStorage read and write.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.minonia.android.encryption.Encryption;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Typed access to the model's shared preference files: general settings ("GeneralPref"), NAB
 * account data ("ch_prefs"), SNC config ("config_prefs"), values kept for the next login
 * ("backUpPrefs"), per-account values ("accountLevelPrefs") and values that outlive logout
 * ("appLevelPrefs").
 */
@Singleton
public class PreferenceManager {

    private static final String LOG_TAG = "PreferenceManager";

    /**
     * File names passed to Context.getSharedPreferences. Renaming one points the app at a new,
     * empty file and leaves the stored values behind.
     */
    static final String GENERAL_PREFS = "GeneralPref";
    static final String NAB_PREFS = "ch_prefs";
    static final String CONFIG_PREFS = "config_prefs";
    static final String BACKUP_PREFS = "backUpPrefs";
    static final String ACCOUNT_LEVEL_PREFS = "accountLevelPrefs";
    static final String APP_LEVEL_PREFS = "appLevelPrefs";

    /**
     * Keys inside those files. A key string must not change, or values saved under the old string
     * are no longer found.
     */
    static final String INITIAL_SYNC_FINISHED = "initial_sync_finished";
    static final String PARTIALLY_SYNC_FINISHED = "partially_sync_finished";
    static final String DV_ACCOUNT_DEACTIVATED = "dv_account_deactivated";
    static final String NAB_AUTH_STATUS = "nab_auth_status";
    static final String CONTACTS_BACKUP_STATUS_PREFS = "contacts_backup_status_prefs";
    static final String PIN_MISMATCH_WITH_CURRENT_PINS = "pin_mismatch_occurred_with_current_pins";
    static final String SSL_DIALOG_SHOWN = "ssl_dialog_shown";
    static final String RESET_SESSION_REQUIRED = "reset_session_required";
    static final String RESET_AND_CLEAR_FLAG = "reset_and_clear_flag";
    static final String IS_NABAUTH_THROTTLE_NEEDED = "IS_NABAUTH_THROTTLE_NEEDED";
    static final String NABAUTH_THROTTLE_TIME = "NABAUTH_THROTTLE_TIME";
    static final String PREVIEW_IMAGES_VERSION = "preview_images_version";
    static final String UPGRADE_DONE_PREMIUM_STORAGE = "upgrade_done_value_for_premium_storage";
    static final String PREVIOUS_APP_VERSION_NAME = "previous_app_version_name";
    static final String CLIENT_CONFIG_APP_VERSION = "client_config_app_version";
    static final String APP_INSTALLED_TIME = "app_installed_time";
    static final String LAST_LOGGED_IN_USER_ID = "last_logged_in_user_id";
    static final String LAST_USED_DATACLASS_BACKUP = "last_used_dataclass_backup";
    static final String USER_LOGIN_ALREADY = "user_login_already";
    static final String LAST_DOWNLOAD_DATE = "last_download_date";
    static final String LAST_UPLOAD_DATE = "last_upload_date";
    static final String OPCO = "opco";
    static final String SNC_LOCAL_VERSION = "snc_local_version_key";
    static final String SNC_GLOBAL_VERSION = "snc_global_version_key";
    static final String PRIVATE_FOLDER_FIRST_TIME_ACCESS = "private_folder_first_time_access";
    static final String PRIVATE_FOLDER_FIVE_MIN_AUTH_CHECK = "private_folder_five_min_auth_check";
    static final String PRIVATE_FOLDER_ID3_REGISTERED = "private_folder_user_id3_registered";
    static final String PRIVATE_FOLDER_PREFERRED_AUTHORIZATION = "private_folder_preferred_authorization";
    static final String PRIVATE_FOLDER_SUGGESTED_UPLOAD_VISIBILITY = "private_folder_suggested_upload_visibility";

    private final Log log;
    private final Context context;
    /**
     * Used only by the two methods that read and write encrypted NAB values.
     */
    private final Encryption encryption;

    @Inject
    public PreferenceManager(Log log, Context context, Encryption encryption) {
        this.log = log;
        this.context = context;
        this.encryption = encryption;
    }

    /**
     * Android keeps one SharedPreferences instance per file name in a process, so repeated calls
     * reach the same in-memory data. MODE_PRIVATE keeps the file to this app.
     */
    private SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SharedPreferences getGeneralPreference() {
        return prefs(GENERAL_PREFS);
    }

    public SharedPreferences getNABPreference() {
        return prefs(NAB_PREFS);
    }

    public SharedPreferences getBackUpPreferences() {
        return prefs(BACKUP_PREFS);
    }

    // Generic values in the general preferences.

    public boolean contains(String key) {
        // contains and the readPref and savePref overloads work only on the general file. Reading
        // a key with a type other than the one it was saved with makes SharedPreferences throw a
        // ClassCastException.
        return getGeneralPreference().contains(key);
    }

    public String readPref(String key, String defaultValue) {
        return getGeneralPreference().getString(key, defaultValue);
    }

    public boolean readPref(String key, boolean defaultValue) {
        return getGeneralPreference().getBoolean(key, defaultValue);
    }

    public int readPref(String key, int defaultValue) {
        return getGeneralPreference().getInt(key, defaultValue);
    }

    public long readPref(String key, long defaultValue) {
        return getGeneralPreference().getLong(key, defaultValue);
    }

    public void savePref(String key, String value) {
        getGeneralPreference().edit().putString(key, value).apply();
    }

    public void savePref(String key, boolean value) {
        getGeneralPreference().edit().putBoolean(key, value).apply();
    }

    public void savePref(String key, int value) {
        getGeneralPreference().edit().putInt(key, value).apply();
    }

    public void savePref(String key, long value) {
        getGeneralPreference().edit().putLong(key, value).apply();
    }

    /**
     * Removing is not the same as saving a default: afterwards contains reports false.
     */
    public void removePref(String key) {
        getGeneralPreference().edit().remove(key).apply();
    }

    // Values kept across logout.

    public boolean isAppLevelPrefExists(String key) {
        // App-level values sit in their own file, which neither clearAllGeneralPrefData nor
        // clearAccountLevelPrefs empties.
        return prefs(APP_LEVEL_PREFS).contains(key);
    }

    public int readAppLevelPref(String key, int defaultValue) {
        return prefs(APP_LEVEL_PREFS).getInt(key, defaultValue);
    }

    public void saveAppLevelPref(String key, int value) {
        prefs(APP_LEVEL_PREFS).edit().putInt(key, value).apply();
    }

    public void removeAppLevelPref(String key) {
        prefs(APP_LEVEL_PREFS).edit().remove(key).apply();
    }

    // Encrypted account values in the NAB preferences.

    public String readEncryptedNabPref(String key) {
        // Reads the raw stored string, null when absent, and hands it to Encryption.decrypt.
        // Values saved through plain putString are not encrypted, so they must not be read through
        // this method.
        return encryption.decrypt(getNABPreference().getString(key, null));
    }

    public void saveEncryptedNabPref(String key, String value) {
        // Encrypts before storing, so the NAB file holds the encrypted form under the key. The
        // matching read must go through readEncryptedNabPref.
        getNABPreference().edit().putString(key, encryption.encrypt(value)).apply();
    }

    // Sync state.

    public boolean readInitialSyncStatus() {
        return getGeneralPreference().getBoolean(INITIAL_SYNC_FINISHED, false);
    }

    public void saveInitialSyncStatus(boolean finished) {
        getGeneralPreference().edit().putBoolean(INITIAL_SYNC_FINISHED, finished).apply();
    }

    public boolean readPartiallySyncStatus() {
        return getGeneralPreference().getBoolean(PARTIALLY_SYNC_FINISHED, false);
    }

    public void savePartiallySyncStatus(boolean finished) {
        getGeneralPreference().edit().putBoolean(PARTIALLY_SYNC_FINISHED, finished).apply();
    }

    public int getContactsBackupStatus(String key, int defaultValue) {
        // Contacts backup statuses use their own file, keyed by the caller's string.
        // clearAllGeneralPrefData empties that file together with the general file.
        return prefs(CONTACTS_BACKUP_STATUS_PREFS).getInt(key, defaultValue);
    }

    public void saveContactsBackupStatus(String key, int status) {
        log.d(LOG_TAG, "saveContactsBackupStatus %s = %d", key, status);
        prefs(CONTACTS_BACKUP_STATUS_PREFS).edit().putInt(key, status).apply();
    }

    /**
     * Stored in the NAB file, so AuthenticationStorage.clear, which removes only its own five
     * keys, leaves this flag set.
     */
    public boolean readDvAccountDeactivated() {
        return getNABPreference().getBoolean(DV_ACCOUNT_DEACTIVATED, false);
    }

    public void saveDvAccountDeactivated(boolean deactivated) {
        getNABPreference().edit().putBoolean(DV_ACCOUNT_DEACTIVATED, deactivated).apply();
    }

    public boolean readNabAuthStatus() {
        return getNABPreference().getBoolean(NAB_AUTH_STATUS, false);
    }

    public void saveNabAuthStatus(boolean authenticated) {
        getNABPreference().edit().putBoolean(NAB_AUTH_STATUS, authenticated).apply();
    }

    /**
     * Login status lives in the general file, so clearAllGeneralPrefData resets it to the default
     * false.
     */
    public boolean readUserLoginStatus() {
        return getGeneralPreference().getBoolean(USER_LOGIN_ALREADY, false);
    }

    public void saveUserLoginStatus(boolean loggedIn) {
        getGeneralPreference().edit().putBoolean(USER_LOGIN_ALREADY, loggedIn).apply();
    }

    public String readOpco() {
        return getNABPreference().getString(OPCO, null);
    }

    public String readLastLoggedInUserId() {
        // The backup file keeps values meant for the next login, and no clear method in this class
        // empties it.
        return getBackUpPreferences().getString(LAST_LOGGED_IN_USER_ID, null);
    }

    public String readLastUsedDataclassBackUpPrefs() {
        return getBackUpPreferences().getString(LAST_USED_DATACLASS_BACKUP, null);
    }

    public void saveLastUsedDataclassToBackUpPrefs(String dataclasses) {
        getBackUpPreferences().edit().putString(LAST_USED_DATACLASS_BACKUP, dataclasses).apply();
    }

    public void saveLastDownloadDate(String date) {
        getGeneralPreference().edit().putString(LAST_DOWNLOAD_DATE, date).apply();
    }

    public void saveLastUploadDate(String date) {
        getGeneralPreference().edit().putString(LAST_UPLOAD_DATE, date).apply();
    }

    // Network and session.

    public boolean readPinMismatchOccurredWithCurrentPins() {
        return getGeneralPreference().getBoolean(PIN_MISMATCH_WITH_CURRENT_PINS, false);
    }

    public void savePinMismatchOccurredWithCurrentPins(boolean occurred) {
        getGeneralPreference().edit().putBoolean(PIN_MISMATCH_WITH_CURRENT_PINS, occurred).apply();
    }

    public boolean readSslDialogShown() {
        return getGeneralPreference().getBoolean(SSL_DIALOG_SHOWN, false);
    }

    public void saveSslDialogShown(boolean shown) {
        getGeneralPreference().edit().putBoolean(SSL_DIALOG_SHOWN, shown).apply();
    }

    public boolean getResetSessionRequired() {
        return getGeneralPreference().getBoolean(RESET_SESSION_REQUIRED, false);
    }

    /**
     * Returns the same value as getResetSessionRequired; both default to false when the key is
     * missing.
     */
    public boolean isResetSessionRequired() {
        return getResetSessionRequired();
    }

    public void setResetSessionRequired(boolean required) {
        getGeneralPreference().edit().putBoolean(RESET_SESSION_REQUIRED, required).apply();
    }

    /**
     * Removes the key from the general file. Reads then fall back to false, the same result as
     * setResetSessionRequired(false).
     */
    public void removeResetSessionRequired() {
        removePref(RESET_SESSION_REQUIRED);
    }

    public boolean isResetAndClearFlag() {
        return getGeneralPreference().getBoolean(RESET_AND_CLEAR_FLAG, false);
    }

    /**
     * isNabAuthThrottleNeeded reports only the flag, not whether the stored throttle time has
     * passed.
     */
    public boolean isNabAuthThrottleNeeded() {
        return getNABPreference().getBoolean(IS_NABAUTH_THROTTLE_NEEDED, false);
    }

    public void setNabAuthThrottleNeeded(boolean needed) {
        getNABPreference().edit().putBoolean(IS_NABAUTH_THROTTLE_NEEDED, needed).apply();
    }

    /**
     * Stores the time before which no new NAB token request is made: now plus the given interval.
     */
    public void setNabAuthThrottleTime(long throttleIntervalMillis) {
        // Stores an absolute time, e.g. an interval of 60,000 ms gives the current time plus one
        // minute. The throttle flag is set separately through setNabAuthThrottleNeeded.
        getNABPreference().edit()
                .putLong(NABAUTH_THROTTLE_TIME, System.currentTimeMillis() + throttleIntervalMillis)
                .apply();
    }

    public void removeNabGetTokenThrottlePrefs() {
        // Removes the flag and the time in one edit, so neither is left without the other.
        getNABPreference().edit().remove(IS_NABAUTH_THROTTLE_NEEDED).remove(NABAUTH_THROTTLE_TIME)
                .apply();
    }

    // Versions.

    public int readPreviewImagesVersion() {
        return getGeneralPreference().getInt(PREVIEW_IMAGES_VERSION, 0);
    }

    public void savePreviewImagesVersion(int version) {
        getGeneralPreference().edit().putInt(PREVIEW_IMAGES_VERSION, version).apply();
    }

    public boolean getUpgradeDoneValueForPremiumStorageAlarm() {
        return getGeneralPreference().getBoolean(UPGRADE_DONE_PREMIUM_STORAGE, false);
    }

    public void saveUpgradeDoneValueForPremiumStorage(boolean done) {
        getGeneralPreference().edit().putBoolean(UPGRADE_DONE_PREMIUM_STORAGE, done).apply();
    }

    public void savePreviousAppVersionName(String versionName) {
        // Version name and client config version go to the app-level file, so they survive
        // clearing of the general and account-level files.
        prefs(APP_LEVEL_PREFS).edit().putString(PREVIOUS_APP_VERSION_NAME, versionName).apply();
    }

    public void saveClientConfigAppVersion(long appVersion) {
        prefs(APP_LEVEL_PREFS).edit().putLong(CLIENT_CONFIG_APP_VERSION, appVersion).apply();
    }

    public long readClientConfigAppVersion() {
        return prefs(APP_LEVEL_PREFS).getLong(CLIENT_CONFIG_APP_VERSION, 0L);
    }

    /**
     * Time of the first call on this install; stored then so later calls return the same time.
     */
    public long getAppInstalledTime() {
        SharedPreferences appPrefs = prefs(APP_LEVEL_PREFS);
        long installed = appPrefs.getLong(APP_INSTALLED_TIME, 0L);
        // Zero doubles as "not yet stored": the first call saves the current time and later calls
        // return that saved value. Removing the key starts it over.
        if (installed == 0L) {
            installed = System.currentTimeMillis();
            appPrefs.edit().putLong(APP_INSTALLED_TIME, installed).apply();
        }
        return installed;
    }

    public int readSncLocalVersion() {
        return getGeneralPreference().getInt(SNC_LOCAL_VERSION, 0);
    }

    public int readSncGlobalVersion() {
        return getGeneralPreference().getInt(SNC_GLOBAL_VERSION, 0);
    }

    // Private folder.

    public boolean isPrivateFolderFirstTimeAccess() {
        // Defaults to true, unlike the other flags here, so a fresh or cleared general file counts
        // as first access.
        return getGeneralPreference().getBoolean(PRIVATE_FOLDER_FIRST_TIME_ACCESS, true);
    }

    public void setPrivateFolderFirstTimeAccess(boolean firstTime) {
        getGeneralPreference().edit().putBoolean(PRIVATE_FOLDER_FIRST_TIME_ACCESS, firstTime).apply();
    }

    public boolean getPrivateFolderFiveMinAuthCheck() {
        return getGeneralPreference().getBoolean(PRIVATE_FOLDER_FIVE_MIN_AUTH_CHECK, false);
    }

    public void setPrivateFolderFiveMinAuthCheck(boolean checked) {
        getGeneralPreference().edit().putBoolean(PRIVATE_FOLDER_FIVE_MIN_AUTH_CHECK, checked).apply();
    }

    public boolean isPrivateFolderUserId3Registered() {
        return getGeneralPreference().getBoolean(PRIVATE_FOLDER_ID3_REGISTERED, false);
    }

    public void setPrivateFolderUserId3Registered(boolean registered) {
        getGeneralPreference().edit().putBoolean(PRIVATE_FOLDER_ID3_REGISTERED, registered).apply();
    }

    public String getPrivateFolderPreferredAuthorization() {
        return getGeneralPreference().getString(PRIVATE_FOLDER_PREFERRED_AUTHORIZATION, null);
    }

    public void setPrivateFolderPreferredAuthorization(String authorization) {
        getGeneralPreference().edit()
                .putString(PRIVATE_FOLDER_PREFERRED_AUTHORIZATION, authorization).apply();
    }

    public void setPrivateFolderSuggestedUploadVisibility(boolean visible) {
        getGeneralPreference().edit()
                .putBoolean(PRIVATE_FOLDER_SUGGESTED_UPLOAD_VISIBILITY, visible).apply();
    }

    // Clearing on logout.

    public void clearAllGeneralPrefData() {
        log.d(LOG_TAG, "clearAllGeneralPrefData");
        // Clears the general file and the contacts backup status file. The NAB, backup and
        // app-level files are untouched; the config and account-level files have their own clear
        // methods.
        getGeneralPreference().edit().clear().apply();
        prefs(CONTACTS_BACKUP_STATUS_PREFS).edit().clear().apply();
    }

    public void clearConfigPrefData() {
        prefs(CONFIG_PREFS).edit().clear().apply();
    }

    public void clearAccountLevelPrefs() {
        prefs(ACCOUNT_LEVEL_PREFS).edit().clear().apply();
    }
}
