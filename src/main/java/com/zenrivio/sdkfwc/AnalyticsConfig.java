/*
 * Read-only view of analytics licensing values in the in-memory configuration storage
 * analytics.license.config, which is looked up by name on each call. String values are returned as
 * stored, while integer and boolean values are parsed, with a fallback. AnalyticsStorageManager
 * uses these values as defaults behind the preferences pushed by policy.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

import com.zenrivio.stp.storage.InMemoryConfigurationStorage;
import com.zenrivio.stp.storage.PpConfigurationStorage;
import com.zenrivio.stp.storage.Storage;
import com.zenrivio.stp.storage.StorageManagerDelegate;

public final class AnalyticsConfig extends PpConfigurationStorage {
    private static final int DEFAULT_AFF_ID = -1;
    private static final boolean DEFAULT_ENABLE_ANALYTICS = false;
    private static final boolean DEFAULT_ENABLE_TEST_ANALYTICS = false;
    public static final String STORAGE_NAME = "analytics.license.config";

    public AnalyticsConfig() {
        super(STORAGE_NAME);
    }

    public static int getAffId(Context context) {
        // Falls back to -1 when the value is absent or is not an integer.
        return getIntConfig(context, LicenseConfigKeys.affId, -1);
    }

    public static String getAnalyticsConfig(Context context) {
        return getConfigValue(context, LicenseConfigKeys.analyticsConfig);
    }

    /**
     * Only a missing value takes the default; "True" parses to true and any other text, such as
     * "1", to false.
     */
    private static boolean getBooleanConfig(Context context, String str, boolean z) {
        String configValue = getConfigValue(context, str);
        if (configValue == null) {
            return z;
        }
        return Boolean.parseBoolean(configValue);
    }

    public static String getBrandingId(Context context) {
        return getConfigValue(context, LicenseConfigKeys.brandingId);
    }

    private static String getConfigValue(Context context, String str) {
        return ((InMemoryConfigurationStorage) getStorage(context)).getConfigValue(str);
    }

    /**
     * Reads cspAppId under LicenseConfigKeys from this analytics storage, independently of
     * CspConfig.getCspAppId.
     */
    public static String getCspAppID(Context context) {
        return getConfigValue(context, LicenseConfigKeys.cspAppId);
    }

    /**
     * Integer.parseInt throws NumberFormatException for null and for non-numeric text, so a
     * missing key, a value like "abc" and " 7" with a space all yield the fallback.
     */
    private static int getIntConfig(Context context, String str, int i) {
        try {
            return Integer.parseInt(getConfigValue(context, str));
        } catch (NumberFormatException e) {
            return i;
        }
    }

    public static String getProductEnvironment(Context context) {
        return getConfigValue(context, LicenseConfigKeys.productEnvironment);
    }

    public static Storage getStorage(Context context) {
        return new StorageManagerDelegate(context).getStorage(STORAGE_NAME);
    }

    public static boolean isAnalyticsRequired(Context context) {
        return getBooleanConfig(context, LicenseConfigKeys.analyticsRequired, false);
    }

    public static boolean isTestAnalyticsEnabled(Context context) {
        return getBooleanConfig(context, LicenseConfigKeys.testAnalyticsEnabled, false);
    }
}
