package com.zenrivio.sdk.wifi.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivio.android.storage.PreferenceStorageEncryptor;

/**
 * The configuration of the Wi-Fi checks: which detections run, their intervals, and the server of
 * the SSL check. Values come from the SDK configuration (see {@link WifiConfigurationModule}) and
 * fall back to the defaults below.
 */
public final class WifiConfigUtil {

    /** The preferences the configuration is kept in. */
    static final String CONFIG_PREFS = "wifi.sdk.config";

    public static final String KEY_ARP_DETECTION_ENABLED = "arp.enabled";
    public static final String KEY_NEIGHBOR_SPOOFING_DETECTION_ENABLED = "neighbor.spoofing.enabled";
    public static final String KEY_SSL_STRIP_DETECTION_ENABLED = "sslstrip.enabled";
    public static final String KEY_ODS_ARP_INTERVAL = "ods.arp.interval";
    public static final String KEY_OAS_ARP_INTERVAL = "oas.arp.interval";
    public static final String KEY_OAS_NEIGHBOR_SPOOFING_INTERVAL = "oas.neighbor.spoofing.interval";
    public static final String KEY_SSL_AUTH_URL = "sslstrip.auth.url";
    public static final String KEY_SSL_AUTH_TOKEN = "sslstrip.auth.token";

    /** Seconds between two ARP checks of an on-demand scan. */
    public static final long DEFAULT_ODS_ARP_INTERVAL = 3;
    /** Seconds between two ARP checks of the real-time monitor. */
    public static final long DEFAULT_OAS_ARP_INTERVAL = 30;
    /** Seconds between two neighbor checks of the real-time monitor. */
    public static final long DEFAULT_OAS_NEIGHBOR_SPOOFING_INTERVAL = 30;

    /** Set once the SDK initialization of the new SDK flow has run. */
    public static volatile Boolean IS_NEW_SDK_INIT = Boolean.FALSE;

    private static volatile WifiConfigUtil sInstance;

    private final SharedPreferences mPrefs;

    private WifiConfigUtil(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(CONFIG_PREFS, Context.MODE_PRIVATE);
    }

    public static WifiConfigUtil getInstance(Context context) {
        if (sInstance == null) {
            synchronized (WifiConfigUtil.class) {
                if (sInstance == null) {
                    sInstance = new WifiConfigUtil(context);
                }
            }
        }
        return sInstance;
    }

    /** A new encrypted storage of the Wi-Fi SDK, for the storage manager. */
    public static WifiStorage getWifiStorageNewInstance(Context context) {
        return new WifiStorage(context, new PreferenceStorageEncryptor(context, context.getPackageName()));
    }

    /** Stores one configuration value (as read from the SDK configuration). */
    public void putConfig(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    private String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    private boolean getBoolean(String key, boolean defValue) {
        String value = mPrefs.getString(key, null);
        return value == null ? defValue : Boolean.parseBoolean(value.trim());
    }

    private long getLong(String key, long defValue) {
        try {
            String value = mPrefs.getString(key, null);
            return value == null ? defValue : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public boolean isARPDetectionEnabled() {
        return getBoolean(KEY_ARP_DETECTION_ENABLED, true);
    }

    public boolean isNeighborSpoofingDetectionEnabled() {
        return getBoolean(KEY_NEIGHBOR_SPOOFING_DETECTION_ENABLED, true);
    }

    public boolean isSSLStripDetectionEnabled() {
        return getBoolean(KEY_SSL_STRIP_DETECTION_ENABLED, true);
    }

    public boolean isKarmaDetectionEnabled() {
        return getBoolean(WifiStorage.WIFI_KARMA_DETECTION_ENABLED, WifiStorage.DEFAULT_WIFI_KARMA_DETECTION_ENABLED);
    }

    public boolean enableWifiInsights() {
        return getBoolean(WifiStorage.ENABLE_WIFI_INSIGHTS, WifiStorage.DEFAULT_WIFI_INSIGHTS);
    }

    public boolean enableWifiScanDatabase() {
        return getBoolean(WifiStorage.ENABLE_WIFI_SCAN_DATABASE, WifiStorage.DEFAULT_WIFI_SCAN_DATABASE);
    }

    /** Hours a result of the SSL check is reused for the same access point. */
    public int getSSLStripDetectionTTL() {
        return (int) getLong(WifiStorage.WIFI_SSL_STRIP_DETECTION_TTL, WifiStorage.DEFAULT_SSL_STRIP_DETECTION_TTL);
    }

    /** Seconds the SSL check waits for the server. */
    public int getSSLStripDetectionTimeout() {
        return (int) getLong(WifiStorage.WIFI_SSL_STRIP_DETECTION_TIME_OUT, WifiStorage.DEFAULT_SSL_STRIP_DETECTION_TIME_OUT);
    }

    public long getOdsArpInterval() {
        long interval = getLong(KEY_ODS_ARP_INTERVAL, DEFAULT_ODS_ARP_INTERVAL);
        return interval > 0 ? interval : DEFAULT_ODS_ARP_INTERVAL;
    }

    public long getOasArpInterval() {
        long interval = getLong(KEY_OAS_ARP_INTERVAL, DEFAULT_OAS_ARP_INTERVAL);
        return interval > 0 ? interval : DEFAULT_OAS_ARP_INTERVAL;
    }

    public long getOasNeighborSpoofingInterval() {
        long interval = getLong(KEY_OAS_NEIGHBOR_SPOOFING_INTERVAL, DEFAULT_OAS_NEIGHBOR_SPOOFING_INTERVAL);
        return interval > 0 ? interval : DEFAULT_OAS_NEIGHBOR_SPOOFING_INTERVAL;
    }

    /** The page the SSL check loads; it holds the signed fingerprints of its certificate. */
    public String getWifiSSLAuthURL() {
        return getString(KEY_SSL_AUTH_URL, getString(WifiStorage.WIFI_SERVER_URL, ""));
    }

    public String getWifiSSLAuthToken() {
        return getString(KEY_SSL_AUTH_TOKEN, "");
    }
}
