/*
 * Account, session and device helpers layered on NabUtil that read and write keys in the NAB
 * shared preferences, the system_session preferences, the token store and the settings database.
 * Several overrides branch on the authorization type: VZT uses the device number directly and
 * skips the number-change check. They also branch on the OTT flag, which in this class always
 * returns false, so those overrides fall back to the base behaviour. Reads such as
 * getLastSavedDeviceMdn or UserInfo.getId only see values after the matching writer
 * (saveDeviceMdn, setLoggedOutFalse) has run. Removal happens through wipePreferenceFile,
 * clearTokens and removeCloudAccountReset.
 */
package com.bridato.syncdrive.android.model.nab.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.location.LocationManager;
import android.net.Uri;

import androidx.annotation.VisibleForTesting;

import com.torsavio.android.systeminfo.AndroidSystemInfo;
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.sync.CloudAppSyncConfigurationPrefHelper;
import com.minonia.android.accounts.CloudAppAndroidAccountHelper;
import com.minonia.android.authentication.AppTokenStore;
import com.minonia.android.preferences.session.SessionManager;
import com.minonia.android.preferences.session.SessionManagerImpl;
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper;
import com.minonia.android.util.IOUtils;
import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.android.os.Build;
import com.minonia.mockable.android.text.TextUtils;

import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.ThreadFactory;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class CloudAppNabUtil extends NabUtil {
    public static final String LOG_TAG = CloudAppNabUtil.class.getSimpleName();
    public static final String SESSION_ID = "session_id";
    public static final String COUNT_MAP = "count_map";
    public static final String SIZE_MAP = "size_map";
    public static final String IS_MEMBER_FLOW = "isMemberFlow";
    public static final String OFFER_TYPE = "offerType";
    public static final String PERMISSION_DISCLIAMER_ACCEPT_FLAG = "permission_disclaimer_accepted";
    public static final String ACCOUNT_AUTHORIZATION_TYPE = "authtype";
    public static final String COUNTRY_CODE = "1";

    private static final String DEVICE_PREPAID_HANDLING_KEY = "device_prepaid_handling";
    private static final String SYSTEM_INFO_FILE_NAME = "system.properties";
    private static final String MDN_SEPERATOR = "-";
    private final PackageManager packageManager;
    private final CloudAppApiConfigManager apiConfigManager;
    private final Build build;
    private final AppTokenStore appTokenStore;
    /**
     * In-memory flag only, set through setAppLaunch. It is never persisted, so it starts false for
     * every new instance.
     */
    private boolean isAppLaunch;
    private final AssetManager mAssetManager;
    private final CloudAppAndroidAccountHelper cloudAppAndroidAccountHelper;
    private final SettingsDatabaseWrapper settingsDatabaseWrapper;

    private final Provider<FeatureManager> featureManagerProvider;

    @Inject
    public CloudAppNabUtil(
            Context context,
            CloudAppApiConfigManager apiConfigManager,
            TextUtils textUtils,
            CloudAppAndroidAccountHelper cloudAppAndroidAccountHelper,
            IntentFactory intentFactory,
            AssetManager assetManager,
            Log log,
            PackageManager packageManager,
            Build build,
            Provider<PermissionManager> permissionManagerProvider,
            PackageNameHelper packageNameHelper,
            AndroidSystemInfo androidSystemInfo,
            AuthenticationStorage authenticationStorage,
            ThreadFactory threadFactory,
            Provider<FeatureManager> featureManagerProvider,
            AppTokenStore appTokenStore,
            SettingsDatabaseWrapper settingsDatabaseWrapper) {
        // context, mLog, mIntentFactory, packageNameHelper and authenticationStorage used below
        // come from this superclass. settingsDatabaseWrapper is passed to the superclass and also
        // kept in this class.
        super(
                context,
                apiConfigManager,
                textUtils,
                cloudAppAndroidAccountHelper,
                intentFactory,
                log,
                permissionManagerProvider,
                packageNameHelper,
                androidSystemInfo,
                authenticationStorage,
                threadFactory,
                settingsDatabaseWrapper);
        this.cloudAppAndroidAccountHelper = cloudAppAndroidAccountHelper;
        this.apiConfigManager = apiConfigManager;
        this.mAssetManager = assetManager;
        this.packageManager = packageManager;
        this.build = build;
        this.featureManagerProvider = featureManagerProvider;
        this.appTokenStore = appTokenStore;
        this.settingsDatabaseWrapper = settingsDatabaseWrapper;
    }

    /**
     * Returns 53 when the WebView version starts with "53" or "54" and 50 otherwise, including
     * when WebView is missing. For example, "54.0.2840.85" gives 53 and "61.0.3163.98" gives 50.
     */
    public int checkSystemWebViewUpgradeRequired() {
        int upgradeCode = 50;
        String versionName = getWebViewVersion();

        if (versionName != null
                && (versionName.startsWith("53") || versionName.startsWith("54"))) {
            upgradeCode = 53;
        }
        return upgradeCode;
    }

    /**
     * Non-MDN users (tablet or VZT here) get the stored provisioned number, and everyone else gets
     * the number read from the device. Either source may yield null.
     */
    @Override
    public String getAccountName() {
        String accountName;

        if (isNonMdnUser()) {
            accountName = getProvisionedMdnFromPreferences();
        } else {
            accountName = getDeviceMdn();
        }

        return accountName;
    }

    /**
     * Returns null when the WebView package is not installed, which
     * checkSystemWebViewUpgradeRequired treats as needing no special upgrade code.
     */
    private String getWebViewVersion() {
        String version = null;
        final PackageManager pm = context.getPackageManager();
        try {
            final PackageInfo packageInfo = pm.getPackageInfo("com.google.android.webview", 0);
            version = packageInfo.versionName;
            mLog.d(LOG_TAG, "version name: " + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            mLog.e(LOG_TAG, "Android System WebView is not found");
        }
        return version;
    }

    public void launchWifiActivity(final Context context, final String trigger) {
        mLog.d(LOG_TAG, " launchWifiActivity ");
        // The activity is started only while the app is in the foreground; otherwise the call does
        // nothing.
        if (apiConfigManager.isApplicationForeground()) {
            context.startActivity(getIntentToLaunchWifiLoginActivityWithContext(trigger));
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because launchWifiActivity may start the activity from a
     * non-Activity context. CLEAR_TOP reuses an existing instance in that task instead of stacking
     * another one.
     */
    public Intent getIntentToLaunchWifiLoginActivityWithContext(String trigger) {
        Intent intent = mIntentFactory.create(packageNameHelper.getIntentAction(".wifilogin"));
        intent.setPackage(packageNameHelper.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("use_def_res_handler", true);
        intent.putExtra("Trigger", trigger);
        return intent;
    }

    /**
     * Writes the device number under "phoneNumber" only when the user is logged in, the state is
     * provisioned and no provisioned number is returned yet. An existing value is therefore never
     * overwritten here.
     */
    public void saveMdnIfNeeded() {
        if (!apiConfigManager.isLoggedOut() && isStateProvisioned()) {
            if (getProvisionedMdnFromPreferences() == null) {
                final SharedPreferences prefs = getNabPreferences();
                final Editor editor = prefs.edit();
                editor.putString("phoneNumber", getDeviceMdn());
                editor.apply();
            }
        }
    }

    public String getAuthType() {
        final SharedPreferences nabPreferences = getNabPreferences();
        return nabPreferences.getString(ACCOUNT_AUTHORIZATION_TYPE, null);
    }

    public String getNabToken() {
        return appTokenStore.getNabToken();
    }

    public String getUserId() {
        return getNabPreferences().getString("user_name", null);
    }

    public boolean isAuthorizationTypeVZT() {
        return apiConfigManager.isAuthorizationTypeVzt();
    }

    /**
     * Formats the number for display with dashes unless the authorization type is VZT. The non-VZT
     * path calls mdn.length(), so mdn must be non-null there.
     */
    public String getDisplayMdn(final String mdn) {
        final StringBuilder stringBuilder = new StringBuilder();
        if (!isAuthorizationTypeVZT()) {
            // For example, "15551234567" drops the leading country code and becomes
            // "555-123-4567".
            if ((11 == mdn.length()) && mdn.startsWith(COUNTRY_CODE)) {
                stringBuilder.append(mdn.substring(1, 4));
                stringBuilder.append(MDN_SEPERATOR);
                stringBuilder.append(mdn.substring(4, 7));
                stringBuilder.append(MDN_SEPERATOR);
                stringBuilder.append(mdn.substring(7, 11));
            } else if (11 == mdn.length() && !mdn.startsWith(COUNTRY_CODE)) {
                stringBuilder.append(mdn.substring(0, 3));
                stringBuilder.append(MDN_SEPERATOR);
                stringBuilder.append(mdn.substring(3, 6));
                stringBuilder.append(MDN_SEPERATOR);
                stringBuilder.append(mdn.substring(6, 11));
            } else if (10 == mdn.length()) {
                stringBuilder.append(mdn.substring(0, 3));
                stringBuilder.append(MDN_SEPERATOR);
                stringBuilder.append(mdn.substring(3, 6));
                stringBuilder.append(MDN_SEPERATOR);
                stringBuilder.append(mdn.substring(6, 10));
            } else {
                // Any other length, such as 7 digits, is returned unchanged.
                stringBuilder.append(mdn);
            }
        } else {
            stringBuilder.append(mdn);
        }
        return stringBuilder.toString();
    }

    /**
     * Because isOttUser returns false in this class, this reduces to tablet or VZT authorization.
     */
    @Override
    public boolean isNonMdnUser() {
        return apiConfigManager.isTablet() || isAuthorizationTypeVZT() || isOttUser();
    }

    public boolean isContactOnly() {
        return false;
    }

    public boolean isOttUser() {
        return false;
    }

    /**
     * Creates a new SessionManagerImpl on every call; nothing is cached here.
     */
    public SessionManager getSessionManagerInstance(Context context) {
        return new SessionManagerImpl(context);
    }

    public boolean showTabletUI() {
        return apiConfigManager.isTablet();
    }

    /**
     * getSessionId does not read this key back; it returns the config manager's application
     * identifier instead.
     */
    public void saveSessionId(String sessionId) {
        mLog.d(LOG_TAG, "Saved SessionID in pref %s ", sessionId);
        getNabPreferences().edit().putString(SESSION_ID, sessionId).apply();
    }

    public String getAppNameFromPackage(Activity context) {

        String app = getAppReferrerPackageName(context);
        if (!app.equals("N/A")) {
            try {
                ApplicationInfo ai = packageManager.getApplicationInfo(app, 128);
                CharSequence labelCs = packageManager.getApplicationLabel(ai);
                if (!android.text.TextUtils.isEmpty(labelCs)) {
                    app = labelCs.toString();
                }
            } catch (PackageManager.NameNotFoundException e) {
                mLog.w(
                        LOG_TAG,
                        "getAppNameFromPackage: application info not found for package (%s)",
                        e,
                        app);
            }
        }
        return app;
    }

    /**
     * Uses only the referrer's host and falls back to "N/A" when there is no referrer or the host
     * is empty, so the result is never null.
     */
    public String getAppReferrerPackageName(Activity activity) {

        Uri referrer = getReferrer(activity);

        // Only the host part of the referrer is used
        String app = "N/A";

        if (referrer != null) {
            app = referrer.getHost();
            if (android.text.TextUtils.isEmpty(app)) {
                app = "N/A";
            }
        }

        return app;
    }

    private Uri getReferrer(Activity activity) {
        return activity.getReferrer();
    }

    public String getSessionId() {
        final String applicationIdentifier = apiConfigManager.getApplicationIdentifier();
        mLog.d(LOG_TAG, "Retrieved SessionID  %s", applicationIdentifier);
        return applicationIdentifier;
    }

    public boolean isVZTLoginFromTools() {
        final SharedPreferences preferences = getNabPreferences();
        return preferences.getBoolean("vzt_sign_in_from_tools", false);
    }

    public boolean isAppLaunch() {
        return isAppLaunch;
    }

    public void setAppLaunch(boolean appLaunch) {
        isAppLaunch = appLaunch;
    }

    /**
     * Removes spaces from the device model and compares it case-insensitively against the
     * comma-separated list under device_prepaid_handling in the system.properties asset. For
     * example, a model of "Model X 5" becomes "ModelX5" and matches a list entry "modelx5". List
     * entries are not trimmed, so a space after a comma prevents a match. Any failure, such as a
     * missing asset, falls through to false, and the stream is closed in every case.
     */
    private boolean isPrepaidBasedOnDeviceModel() {

        String manufacturerModel = build.getModel().replace(" ", "");
        InputStream isPayAsPrepaid = null;
        String[] isprepaidPhones = null;

        try {
            // The prepaid device models are listed in the system info properties asset
            isPayAsPrepaid = mAssetManager.open(SYSTEM_INFO_FILE_NAME);
            final Properties systemProperties = new Properties();
            systemProperties.load(isPayAsPrepaid);
            final String isPrepaidList =
                    systemProperties.getProperty(DEVICE_PREPAID_HANDLING_KEY, "");

            isprepaidPhones = isPrepaidList.split(",");

            for (String phone : isprepaidPhones) {
                if (manufacturerModel.equalsIgnoreCase(phone)) {
                    return true;
                }
            }
        } catch (Exception e) {
        } finally {
            IOUtils.closeQuietly(isPayAsPrepaid);
        }
        mLog.e(LOG_TAG, "isPrepaidAccount(Model:%s): %b", manufacturerModel, false);
        return false;
    }

    /**
     * Compares "account-type" with "PREPAID" ignoring case. A missing key reads as "" and gives
     * false.
     */
    public boolean isPrepaidBasedOnServerCall() {
        SharedPreferences preferences = getNabPreferences();
        String isPrepaid = preferences.getString("account-type", "");
        return "PREPAID".equalsIgnoreCase(isPrepaid);
    }

    /**
     * The model check runs first and reopens the asset on every call; the stored server value is
     * consulted only when it returns false.
     */
    public boolean isPrepaidAccount() {
        return isPrepaidBasedOnDeviceModel() || isPrepaidBasedOnServerCall();
    }

    @VisibleForTesting
    public LocationManager getLocationManagerObject(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Returns true when neither the GPS nor the network location provider is enabled.
     */
    public boolean getLocationServiceStatus() {
        // Each provider is queried in its own try block, so a failure on one still lets the other
        // be checked. A provider that throws counts as disabled.
        LocationManager manager = getLocationManagerObject(context);
        boolean gpsEnabled = false;
        boolean networkEnabled = false;

        try {
            gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            mLog.e(LOG_TAG, "Exception in getLocationServiceStatus()", ex);
        }

        try {
            networkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            mLog.e(LOG_TAG, "Exception in getLocationServiceStatus()", ex);
        }

        if (!gpsEnabled && !networkEnabled) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Private preferences file named "system_session", separate from the NAB preferences;
     * wipePreferenceFile removes login keys from it.
     */
    public SharedPreferences getSystemSessionPreferences() {
        return context.getSharedPreferences("system_session", Context.MODE_PRIVATE);
    }

    /*
    To get the configured sync interval
    * */
    public Integer getSettingSyncIntervalValue() {
        return settingsDatabaseWrapper.getSettingAsInt("sync.interval.seconds");
    }

    /*
        Sets the sync interval from the configured default backup frequency
    */
    public void updateSettingsIntervalWithDefault() {
        // Maps the default backup frequency to seconds: "hourly" gives 3600, "day" gives 86400,
        // "night" gives -86400, and any other value gives -1. The result is written to
        // "sync.interval.seconds". A null value would make the switch throw NullPointerException.
        String whenToBackup = this.apiConfigManager.getWhenToBackupDefault();
        int interval = -1;
        switch (whenToBackup) {
            case "hourly":
                interval = 3600;
                break;
            case "day":
                interval = 86400;
                break;
            case "night":
                interval = -86400;
                break;
            default:
                break;
        }
        settingsDatabaseWrapper.setSettingAsInt("sync.interval.seconds", interval);
    }

    /**
     * A null app state counts as not in progress; only the stored value 2 returns true.
     */
    public boolean isStateProvisioningInProgress() {
        Integer appState = getAppStateIntSettings();
        return appState != null && 2 == appState;
    }

    /**
     * A null app state counts as no error; only the stored value 3 returns true.
     */
    public boolean isStateProvisioningError() {
        Integer appState = getAppStateIntSettings();
        return appState != null && 3 == appState;
    }

    @Override
    public boolean needToCheckMdnChanged(String accountName, String phoneNumber) {
        // Under VZT authorization the check is skipped entirely, and the superclass is not
        // consulted.
        return !isAuthorizationTypeVZT() && super.needToCheckMdnChanged(accountName, phoneNumber);
    }

    @Override
    public void onMDNChanged(SharedPreferences prefs, boolean needCancelJobs) {
        // isOttUser is false in this class, so this always delegates to the superclass.
        if (this.isOttUser()) {
            this.clearTokens();
        } else {
            super.onMDNChanged(prefs, needCancelJobs);
        }
    }

    @Override
    public String getMdn() {
        // VZT users always get the number read from the device instead of the superclass value.
        return isAuthorizationTypeVZT() ? getDeviceMdn() : super.getMdn();
    }

    @Override
    public String getSavedMdn() {
        // OTT users would get the "phoneNumberSim" snapshot written by saveDeviceMdn. Here
        // isOttUser is false, so the superclass value is used.
        return isOttUser() ? getLastSavedDeviceMdn() : super.getSavedMdn();
    }

    /**
     * Clears the NAB token, the DV and refresh tokens, and the authentication storage, in that
     * order.
     */
    private void clearTokens() {
        appTokenStore.clearNabToken();
        appTokenStore.clearDvAndRefreshToken();
        authenticationStorage.clear();
    }

    public void removeCloudAccountReset(String accountName) {
        mLog.d(LOG_TAG, "removeAccount");
        // Resets "app.state" to 0 before the account is removed, so isStateProvisioningInProgress
        // and isStateProvisioningError both read false afterwards.
        settingsDatabaseWrapper.setSettingAsInt("app.state", 0);
        cloudAppAndroidAccountHelper.removeAndResetCloudAccount(accountName);
    }

    public void saveDeviceMdn() {
        final SharedPreferences prefs = getNabPreferences();
        final Editor prefsEditor = prefs.edit();
        // Stores a snapshot of the device number under "phoneNumberSim", which
        // getLastSavedDeviceMdn reads back.
        prefsEditor.putString("phoneNumberSim", getDeviceMdn());
        prefsEditor.apply();
    }

    public String getLastSavedDeviceMdn() {
        return getNabPreferences().getString("phoneNumberSim", null);
    }

    public void setGovtAccFeatureFlag() {
        final SharedPreferences prefs = getNabPreferences();
        final Editor editor = prefs.edit();
        // Copies the config manager's current government-account flag into preferences; the value
        // is refreshed only when this method runs.
        editor.putBoolean("govt_account_feature_enabled",
                apiConfigManager.isGovtAccFeatureEnabled());
        editor.apply();
    }

    /**
     * Runs three steps in order: it empties the whole NAB preferences file, removes four login
     * keys from system_session, and then clears the tokens through clearTokens using this object's
     * own authentication storage. apply updates memory immediately and writes to disk in the
     * background.
     */
    public void wipePreferenceFile(AuthenticationStorage authenticationStorage) {
        // To remove all the data in the shared preferences file
        final SharedPreferences sharedPreferences = getNabPreferences();
        final Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        // To remove login details from system preferences
        final SharedPreferences systemSessionPreferences = getSystemSessionPreferences();
        final Editor systemSessionEditor = systemSessionPreferences.edit();
        systemSessionEditor.remove("lcid");
        systemSessionEditor.remove("phoneNumber");
        systemSessionEditor.remove("userName");
        systemSessionEditor.remove("loginUsername");
        systemSessionEditor.apply();
        // To remove authentication tokens
        clearTokens();
    }

    public void setLoggedOutFalse() {
        SharedPreferences prefs = getNabPreferences();
        Editor prefsEditor = prefs.edit();
        prefsEditor.putBoolean("logout", false);
        // Removing "lcid" makes UserInfo.getId return null until the key is written again.
        prefsEditor.remove("lcid");
        prefsEditor.apply();
    }

    public boolean shouldDisableMediaDataClass() {
        return false;
    }

    /**
     * Forwards canAccess to the sync preference helper and the deactivated flag to the given
     * authentication storage; no state is kept here.
     */
    public void setMediaDataclasses(
            CloudAppSyncConfigurationPrefHelper prefHelper,
            AuthenticationStorage authManager,
            boolean canAccess,
            boolean accountDeactivatedState) {
        prefHelper.setMediaDataclasses(canAccess);
        authManager.setDvAccountDeactivated(accountDeactivatedState);
    }

    /*
     * Sets the vobs feature support flag
     * */
    public void settingUpVobsFeature() {
        // Writes true only when the feature is enabled. It never writes false, so an earlier true
        // remains when the feature is later disabled.
        if (this.featureManagerProvider.get().isFeatureEnabled("vobs")) {
            getNabPreferences().edit().putBoolean("vobs_feature_support",
                    true).apply();
        }
    }

    /**
     * Will startup the play store application to the UrlString passed
     */
    public void launchPlayStore(String downloadUrl, Activity activity) {
        // Opens the given URL with ACTION_VIEW. When no app can handle it, the error is logged and
        // the call returns without throwing.
        Intent playStoreIntent = mIntentFactory.create(Intent.ACTION_VIEW, true);
        playStoreIntent.setData(Uri.parse(downloadUrl));
        try {
            activity.startActivity(playStoreIntent);
        } catch (ActivityNotFoundException e) {
            mLog.e(LOG_TAG, " launchPlayStore !" + e.getMessage());
        }
    }

    public boolean isSyncTriggerAfterUpgrade() {
        // Returns true exactly when the stored upgrade randomize time is 0L.
        return !(getUpgradeFirstSyncRandomizeTime() != 0L);
    }

    public boolean isContactSyncInProgress() {
        // True only when "contacts_backup_status" is 1; a missing key reads as -1 and gives false.
        boolean isContainerTransitionInProgress =
                1 == getNabPreferences().getInt("contacts_backup_status", -1);

        return isContainerTransitionInProgress;
    }
}
