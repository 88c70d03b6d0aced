/*
 * Reads activation values from the in-memory configuration storage ua.license.config, which is
 * fetched by name through StorageManagerDelegate on every call. Strings come back as stored, and
 * booleans are parsed, with a default used when the value is absent.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

import com.zenrivio.stp.storage.InMemoryConfigurationStorage;
import com.zenrivio.stp.storage.PpConfigurationStorage;
import com.zenrivio.stp.storage.Storage;
import com.zenrivio.stp.storage.StorageManagerDelegate;

public final class ActivationConfig extends PpConfigurationStorage {
    private static final String STORAGE_NAME = "ua.license.config";

    public ActivationConfig() {
        super(STORAGE_NAME);
    }

    private static String getConfigValue(Context context, String str) {
        return ((InMemoryConfigurationStorage) getStorage(context)).getConfigValue(str);
    }

    public static Storage getStorage(Context context) {
        return new StorageManagerDelegate(context).getStorage(STORAGE_NAME);
    }

    public static String getBaseEncKey(Context context) {
        return getConfigValue(context, ProfileConfigKeys.baseEncKey);
    }

    /**
     * The default applies only when the key is missing; a present value goes through
     * Boolean.parseBoolean, so "TRUE" gives true but "yes" or "1" give false.
     */
    private static boolean getBooleanConfig(Context context, String str, boolean z) {
        boolean z2;
        String configValue = getConfigValue(context, str);
        if (configValue == null) {
            return z;
        }
        if (Boolean.parseBoolean(configValue)) {
            z2 = true;
        } else {
            z2 = false;
        }
        return z2;
    }

    /**
     * Defaults to mandatory when the configuration has no entry; ActivationStorageManager uses
     * this as the fallback for the stored preference.
     */
    public static Boolean isEulaMandatory(Context context) {
        return getBooleanConfig(context, ProfileConfigKeys.eulaMandatory, true);
    }
}
