/*
 * Wraps an encrypted preference store named sa_sdk_preference in one shared instance obtained
 * through getInstance, which SANativeStorage and SaLicense use in this package. Getters hand
 * straight through to the secured store. The only write path is putString, which reuses one
 * transaction object made in the constructor for the life of the instance.
 */
package com.zenrivio.sdk.wp.core.storage;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.storage.OldEncryptionStrategy;
import com.zenrivio.android.storage.SecuredSharedPreference;
import com.zenrivio.android.storage.SettingsStorage;

public class EncryptedSharedPrefs {
    private static final String TAG = "EncryptedSharedPrefs";
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile EncryptedSharedPrefs INSTANCE;
    private SecuredSharedPreference sharedPreferences;
    private SettingsStorage.Transaction editor;

    public EncryptedSharedPrefs(Context context) {
        try {
            sharedPreferences = new SecuredSharedPreference(context, "sa_sdk_preference", OldEncryptionStrategy.SECURITY_CRYPTO_ENCRYPTED);
            editor = sharedPreferences.transaction();
        } catch (Exception ex) {
            // If setup throws, the exception is only logged and both fields stay null, so
            // putString then skips every write.
            McLog.INSTANCE.d(TAG, ex, "");
        }
    }

    public static EncryptedSharedPrefs getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (EncryptedSharedPrefs.class) {
                if (INSTANCE == null) {
                    // Only the first caller's context is used to build the store; contexts passed
                    // on later calls are ignored.
                    INSTANCE = new EncryptedSharedPrefs(context);
                }
            }
        }
        return INSTANCE;
    }

    public Boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public Float getFloat(String key, Float defaultValue) {
        return sharedPreferences.getFloat(key, defaultValue);
    }

    public Integer getInt(String key, Integer defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public Long getLong(String key, Long defaultValue) {
        return sharedPreferences.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }


    public void putString(String key, String value) {
        if(editor!=null) {
            editor.putString(key, value);
            editor.apply();
        }
    }
}
