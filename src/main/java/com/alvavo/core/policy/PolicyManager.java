/*
 * Keeps one shared instance that reads and writes its own private preferences file, and passes
 * account, device and EULA reads on to the StorageSettings instance it looks up on each call.
 * Setters write through apply, so later reads on this instance see the new value at once while the
 * disk write runs in the background. String getters return an empty string, not null, when nothing
 * is stored, and the retry budget reads 3 until a count is saved.
 */
package com.alvavo.core.policy;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivio.wsstorage.StorageSettings;

/**
 * Policy values of the CSP/CDC client, kept in their own preferences: the CSP client id, the
 * enrolment ids of the policy (product id, provision id, product key, unified id; empty until
 * stored), the CDC state and the getAppInfo retry budget. Account, device and EULA state are read
 * from StorageSettings, where activation stores them.
 */
public class PolicyManager {

    private static final String PREFS = "csp_policy";
    private static final String KEY_CSP_CLIENT_ID = "csp_client_id";
    private static final String KEY_CSP_ENABLED = "csp_enabled";
    private static final String KEY_CDC_INITIALIZED = "cdc_initialized";
    private static final String KEY_SD_URLS = "service_discovery_urls";
    private static final String KEY_APPINFO_RETRIES = "appinfo_retries_left";
    private static final String KEY_PRODUCT_ID = "product_id";
    private static final String KEY_PROVISION_ID = "provision_id";
    private static final String KEY_PRODUCT_KEY = "product_key";
    private static final String KEY_UNIFIED_ID = "unified_id";
    private static final int DEFAULT_APPINFO_RETRIES = 3;

    /**
     * Created on the first getInstance call and then kept; the context passed to later calls is
     * not used.
     */
    private static PolicyManager sInstance;

    private final Context mContext;
    private final SharedPreferences mPrefs;

    /**
     * Keeps the application context rather than the caller's, so the long-lived instance does not
     * hold on to an activity.
     */
    private PolicyManager(Context context) {
        mContext = context.getApplicationContext();
        mPrefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Being synchronized makes two threads that race on the first call get the same instance
     * instead of two instances over one file.
     */
    public static synchronized PolicyManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PolicyManager(context);
        }
        return sInstance;
    }

    /**
     * Looked up on each call instead of being stored in a field.
     */
    private StorageSettings settings() {
        return StorageSettings.getInstance(mContext);
    }

    public boolean isEulaAccepted() {
        return settings().isEulaAccepted();
    }

    public String getAccountId() {
        return settings().getAccountId();
    }

    /**
     * Gives the same value as getAccountId.
     */
    public String getMyAccountId() {
        return getAccountId();
    }

    public String getDeviceId() {
        return settings().getDeviceId();
    }

    public String getCspClientId() {
        // An empty string until setCspClientId has stored a value.
        return mPrefs.getString(KEY_CSP_CLIENT_ID, "");
    }

    public void setCspClientId(String clientId) {
        mPrefs.edit().putString(KEY_CSP_CLIENT_ID, clientId).apply();
    }

    /** The client id CSP issued for this device. */
    public String getClientId() {
        return getCspClientId();
    }

    public void setCspEnabled(boolean enabled) {
        mPrefs.edit().putBoolean(KEY_CSP_ENABLED, enabled).apply();
    }

    public boolean isCdcInitialized() {
        return mPrefs.getBoolean(KEY_CDC_INITIALIZED, false);
    }

    public void setCdcInitialized(boolean initialized) {
        mPrefs.edit().putBoolean(KEY_CDC_INITIALIZED, initialized).apply();
    }

    public void setServiceDiscoveryUrls(String urls) {
        mPrefs.edit().putString(KEY_SD_URLS, urls).apply();
    }

    /**
     * Returns 3 until a count is stored. After setAppInfoRetriesLeft(0) it returns 0, not the
     * default, because the key then exists.
     */
    public int getAppInfoRetriesLeft() {
        return mPrefs.getInt(KEY_APPINFO_RETRIES, DEFAULT_APPINFO_RETRIES);
    }

    public void setAppInfoRetriesLeft(int retries) {
        mPrefs.edit().putInt(KEY_APPINFO_RETRIES, retries).apply();
    }

    public String getProductId() {
        return mPrefs.getString(KEY_PRODUCT_ID, "");
    }

    public String getProvisionId() {
        return mPrefs.getString(KEY_PROVISION_ID, "");
    }

    public String getProductKey() {
        return mPrefs.getString(KEY_PRODUCT_KEY, "");
    }

    /**
     * Gives the same value as getProductKey.
     */
    public String getPKey() {
        return getProductKey();
    }

    public String getUnifiedId() {
        return mPrefs.getString(KEY_UNIFIED_ID, "");
    }

}
