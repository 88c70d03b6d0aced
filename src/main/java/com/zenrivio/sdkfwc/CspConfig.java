/*
 * Exposes the CSP app id, app key, environment URL and shared key from the in-memory configuration
 * storage csp.license.config. Each getter resolves the storage by name through
 * StorageManagerDelegate and returns the raw value with no fallback. The keys come from
 * AnalyticsConfigKeys, while AnalyticsConfig reads its own CSP app id under LicenseConfigKeys.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

import com.zenrivio.stp.storage.InMemoryConfigurationStorage;
import com.zenrivio.stp.storage.PpConfigurationStorage;
import com.zenrivio.stp.storage.Storage;
import com.zenrivio.stp.storage.StorageManagerDelegate;

public final class CspConfig extends PpConfigurationStorage {
    public static final String STORAGE_NAME = "csp.license.config";

    public CspConfig() {
        super(STORAGE_NAME);
    }

    private static String getConfigValue(Context context, String str) {
        return ((InMemoryConfigurationStorage) getStorage(context)).getConfigValue(str);
    }

    public static String getCspAppId(Context context) {
        return getConfigValue(context, AnalyticsConfigKeys.cspAppId);
    }

    public static String getCspAppKey(Context context) {
        return getConfigValue(context, AnalyticsConfigKeys.cspAppKey);
    }

    public static String getCspEnvironmentUrl(Context context) {
        return getConfigValue(context, AnalyticsConfigKeys.cspEnvironmentUrl);
    }

    public static String getCspSharedKey(Context context) {
        return getConfigValue(context, AnalyticsConfigKeys.cspSharedKey);
    }

    public static Storage getStorage(Context context) {
        return new StorageManagerDelegate(context).getStorage(STORAGE_NAME);
    }
}
