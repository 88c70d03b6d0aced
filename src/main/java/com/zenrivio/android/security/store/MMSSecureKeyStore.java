package com.zenrivio.android.security.store;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.zenrivio.android.storage.DeviceSpecificStorageEncryptor;

/**
 * Small store of secret values (such as encryption keys) kept encrypted with a device-specific key
 * in private preferences.
 */
public class MMSSecureKeyStore {

    private static final String STORAGE_NAME = "mms_k_store";

    private final SharedPreferences mPreferences;
    private final DeviceSpecificStorageEncryptor mEncryptor;

    public MMSSecureKeyStore(Context context) {
        final Context appContext = context.getApplicationContext();
        mPreferences = appContext.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
        mEncryptor = new DeviceSpecificStorageEncryptor(appContext);
    }

    /** The value stored under the key, or null when there is none or it cannot be decrypted. */
    @Nullable
    public String get(String key) {
        final String stored = mPreferences.getString(key, null);
        return stored == null ? null : mEncryptor.decode(stored);
    }

    public void store(String key, String value) {
        mPreferences.edit().putString(key, mEncryptor.encode(value)).apply();
    }

    public void remove(String key) {
        mPreferences.edit().remove(key).apply();
    }
}
