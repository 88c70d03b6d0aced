/*
 * Read-only accessors over the in-memory configuration storage named "smh.license.config". Each
 * public method gets that storage through a new StorageManagerDelegate, casts it to
 * InMemoryConfigurationStorage and reads one key from HubConfigKeys. Strings come back as stored,
 * the affiliate id is parsed with a fallback, and the evaluation flag is a case-insensitive
 * compare with "true".
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

import com.zenrivio.stp.storage.InMemoryConfigurationStorage;
import com.zenrivio.stp.storage.PpConfigurationStorage;
import com.zenrivio.stp.storage.Storage;
import com.zenrivio.stp.storage.StorageManagerDelegate;

public final class HubConfig extends PpConfigurationStorage {
    private static final String STORAGE_NAME = "smh.license.config";
    private static final int DEFAULT_AFF_ID = -1;

    public HubConfig() {
        super(STORAGE_NAME);
    }

    /**
     * Integer.parseInt throws NumberFormatException for both null and non-numeric text, so a
     * missing or malformed value yields def; "12" gives 12, while "abc" gives def.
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

    public static int getAffId(Context context) {
        return getIntConfig(context, HubConfigKeys.affId, DEFAULT_AFF_ID);
    }

    public static String getBrandingId(Context context) {
        return getConfigValue(context, HubConfigKeys.brandingId);
    }

    public static String getEinstineBaseUrl(Context context) {
        return getConfigValue(context, HubConfigKeys.einstineBaseUrl);
    }

    public static Storage getStorage(Context context) {
        return new StorageManagerDelegate(context).getStorage(STORAGE_NAME);
    }

    public static Object getKeyCardEndpoint(Context context) {
        return getConfigValue(context, HubConfigKeys.keyCardEndpoint);
    }

    public static String getAgentSource(Context context) {
        return getConfigValue(context, HubConfigKeys.agentSource);
    }

    /**
     * Null-safe: a missing value compares unequal, so the result is false; "TRUE" counts as true.
     */
    public static boolean isEvaluationCopy(Context context) {
        return "true".equalsIgnoreCase(getConfigValue(context, HubConfigKeys.evaluationCopy));
    }
}
