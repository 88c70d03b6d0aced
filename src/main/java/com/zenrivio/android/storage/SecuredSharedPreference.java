package com.zenrivio.android.storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Settings stored in a preferences file encrypted the way the older SDKs did it, or in the given
 * preferences.
 */
public class SecuredSharedPreference extends PreferencesSettings {

    /**
     * Opens the named file with the strategy; throws when the encrypted file cannot be opened
     * (e.g. no key store), so callers can fall back to plain preferences.
     */
    public SecuredSharedPreference(@NonNull Context context, @NonNull String name,
                                   @NonNull OldEncryptionStrategy strategy)
            throws GeneralSecurityException, IOException {
        super(context, name, open(context, name, strategy));
    }

    public SecuredSharedPreference(@NonNull Context context, @NonNull String name,
                                   @NonNull SharedPreferences preferences) {
        super(context, name, preferences);
    }

    private static SharedPreferences open(Context context, String name, OldEncryptionStrategy strategy)
            throws GeneralSecurityException, IOException {
        if (strategy == OldEncryptionStrategy.SECURITY_CRYPTO_ENCRYPTED) {
            MasterKey masterKey = new MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();
            return EncryptedSharedPreferences.create(context, name, masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        }
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
