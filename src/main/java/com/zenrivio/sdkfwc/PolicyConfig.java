/*
 * Read-only accessors over the in-memory configuration storage "policy.license.config". It holds
 * the policy endpoint, the default heartbeat, the affiliate and branding ids, and whether policy
 * sync runs at all. Each call fetches the storage anew through StorageManagerDelegate and reads
 * one key from PolicyConfigKeys, parsing ints and booleans with defaults.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

import com.zenrivio.stp.storage.InMemoryConfigurationStorage;
import com.zenrivio.stp.storage.PpConfigurationStorage;
import com.zenrivio.stp.storage.Storage;
import com.zenrivio.stp.storage.StorageManagerDelegate;

public final class PolicyConfig extends PpConfigurationStorage {
    private static final String STORAGE_NAME = "policy.license.config";
    private static final int DEFAULT_AFF_ID = -1;

    public PolicyConfig() {
        super(STORAGE_NAME);
    }

    /**
     * Only a missing value uses def; any present value other than a case-insensitive "true",
     * including "yes" or "1", gives false.
     */
    private static boolean getBooleanConfig(Context context, String key, boolean def) {
        String value = getConfigValue(context, key);
        if (value == null)
            return def;
        else
            return Boolean.parseBoolean(value);
    }

    /**
     * Null or non-numeric text raises NumberFormatException, which yields def.
     */
    private static int getIntConfig(Context context, String key, int def) {
        int value;
        try {
            value = Integer.parseInt(getConfigValue(context, key));
        } catch (NumberFormatException e) {
            value = def;
        }
        return value;
    }

    private static String getConfigValue(Context context, String key) {
        return ((InMemoryConfigurationStorage) getStorage(context)).getConfigValue(key);
    }

    public static String getPolicyUrl(Context context) {
        return getConfigValue(context, PolicyConfigKeys.policyUrl);
    }

    public static int getPolicyHeartBeat(Context context) {
        // Defaults to 0 when the key is missing or unparsable; schedulePolicySync treats values of
        // 0 or below as unset.
        return getIntConfig(context, PolicyConfigKeys.policyHeartBeat, 0);
    }

    public static int getAffId(Context context) {
        return getIntConfig(context, PolicyConfigKeys.affId, DEFAULT_AFF_ID);
    }

    public static String getBrandingId(Context context) {
        return getConfigValue(context, PolicyConfigKeys.brandingId);
    }

    public static boolean isPolicySyncRequired(Context context) {
        return getBooleanConfig(context, PolicyConfigKeys.policySyncRequired, false);
    }

    public static Storage getStorage(Context context) {
        return new StorageManagerDelegate(context).getStorage(STORAGE_NAME);
    }
}
