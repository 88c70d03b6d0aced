/*
 * Gives out an encryption key kept in the secure key store: an injected key when present,
 * otherwise a default key generated once with AES256KeyGenerator and stored for later calls.
 * Injection only stores keys that AES256KeyGenerator.isValidKey accepts, and generation is guarded
 * so that concurrent first calls on one instance produce a single key.
 */
package com.zenrivio.android.provider;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.encryption.AES256KeyGenerator;
import com.zenrivio.android.security.store.MMSSecureKeyStoreFactory;

public class SecurityKeyInjector {
    private static final String TAG = "SecurityKeyInjector";
    private static final String KEY_ENC_KEY = "fm_set_enc_key";
    private static final String KEY_DEFAULT_ENC_KEY = "fm_set_default_enc_key";

    private static SecurityKeyInjector sInstance;

    public SecurityKeyInjector(){}

    public String getEncKey(final Context context) {
        return getEncKey(context, true);
    }

    /**
     * Passing false returns only the injected key, which may be null or empty.
     */
    public String getEncKey(final Context context, final boolean generateDefault) {
        String encKey = MMSSecureKeyStoreFactory.getKeyStore(context).get(KEY_ENC_KEY);
        if (generateDefault && TextUtils.isEmpty(encKey)) {
            encKey = getDefaultEncKey(context);
        }
        return encKey;
    }

    private String getDefaultEncKey(final Context context) {
        String value = MMSSecureKeyStoreFactory.getKeyStore(context).get(KEY_DEFAULT_ENC_KEY);
        if (TextUtils.isEmpty(value)) {
            // Locks this instance, so only threads using the same instance, such as the one from
            // getInstance, exclude each other.
            synchronized (this) {
                // Another thread may have stored a key meanwhile
                value = MMSSecureKeyStoreFactory.getKeyStore(context).get(KEY_DEFAULT_ENC_KEY);
                if (TextUtils.isEmpty(value)) {
                    value = storeDefaultEncKey(context);
                }
            }
        }
        return value;
    }

    public static synchronized SecurityKeyInjector getInstance() {
        if (sInstance == null) {
            sInstance = new SecurityKeyInjector();
        }
        return sInstance;
    }

    private String storeDefaultEncKey(final Context context) {
        McLog.INSTANCE.d(TAG, "Generating default security enc key");
        final AES256KeyGenerator generator = new AES256KeyGenerator();
        final String value = generator.generate(AES256KeyGenerator.KeyLength.SHORT);
        MMSSecureKeyStoreFactory.getKeyStore(context).store(KEY_DEFAULT_ENC_KEY, value);
        return value;
    }

    public void injectSecurityEncKey(final Context context, final String key) {
        // An invalid key is dropped with no log or error, leaving any earlier injected key in
        // place.
        if (AES256KeyGenerator.isValidKey(key)) {
            McLog.INSTANCE.d(TAG, "Set valid security enc key");
            MMSSecureKeyStoreFactory.getKeyStore(context).store(KEY_ENC_KEY, key);
        }
    }
}
