/*
 * Stores the Heron client id, token value, token time and cache time. The constructor sets up an
 * encrypted store under heron.storage, but every static accessor looks storage up by that name
 * through StorageManagerDelegate on each call instead of holding an instance. Each setter commits
 * its own single-key transaction, so setting token value and token time takes two separate
 * commits. Cache time is also kept in a process-wide AtomicLong that getCacheTime checks before
 * the store.
 */
package com.zenrivio.sdk.wp.core.storage;

import android.content.Context;

import com.zenrivio.android.storage.DeviceSpecificStorageEncryptor;
import com.zenrivio.android.storage.EncryptedPreferencesSettings;
import com.zenrivio.android.storage.SettingsStorage;
import com.zenrivio.android.storage.StorageManagerDelegate;

import java.util.concurrent.atomic.AtomicLong;

public final class HeronStorage extends EncryptedPreferencesSettings {
    private static final String STORAGE_NAME = "heron.storage";
    private static final String KEY_CLIENT_ID = "ci";
    private static final String KEY_CACHE_TIME = "ct";
    private static final String KEY_TOKEN_TIME = "tt";
    private static final String KEY_TOKEN_VALUE = "tv";

    /**
     * -1 means no cache time has been set in this process yet, and getCacheTime then reads the
     * stored value.
     */
    private static final AtomicLong sCacheTime =  new AtomicLong(-1);

    private static final long DEFAULT_TOKEN_TIME = -1;
    private static final String DEFAULT_TOKEN_VALUE = "";

    public HeronStorage(Context context) {
        super(context, STORAGE_NAME, new DeviceSpecificStorageEncryptor(context));
    }

    public static void setTokenValue(Context context, String tokenVal) {
        getStorage(context).transaction().putString(KEY_TOKEN_VALUE, tokenVal).commit();
    }

    public static void setTokenTime(Context context, long tokenTime) {
        getStorage(context).transaction().putLong(KEY_TOKEN_TIME, tokenTime).commit();
    }

    public static void setClientId(Context context, String clientId) {
        getStorage(context).transaction().putString(KEY_CLIENT_ID, clientId).commit();
    }

    public static void setCacheTime(Context context, long cacheTime) {
        sCacheTime.set(cacheTime);
        getStorage(context).transaction().putLong(KEY_CACHE_TIME, sCacheTime.get()).commit();
    }

    public static String getTokenValue(Context context) {
        return getStorage(context).getString(KEY_TOKEN_VALUE, DEFAULT_TOKEN_VALUE);
    }

    public static long getTokenTime(Context context) {
        return getStorage(context).getLong(KEY_TOKEN_TIME, DEFAULT_TOKEN_TIME);
    }

    public static String getClientId(Context context) {
        return getStorage(context).getString(KEY_CLIENT_ID, "");
    }

    public static long getCacheTime(Context context) {
        long v = sCacheTime.get();
        // Only positive in-memory values are returned directly. After setCacheTime(context, 0) the
        // memory value is 0, so the stored 0 is read back; with nothing stored the result defaults
        // to 0.
        if (v > 0) {
            return v;
        }
        return getStorage(context).getLong(KEY_CACHE_TIME, 0);
    }


    private static SettingsStorage getStorage(Context context) {
        return (SettingsStorage) new StorageManagerDelegate(context).getStorage(HeronStorage.STORAGE_NAME);
    }
}
