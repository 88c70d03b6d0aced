/*
 * Encrypts and decrypts stored text with AES in CBC mode and Base64 output, using a key fetched
 * lazily from an EncryptionKeyGenerator for a named key store. The one-argument constructor uses
 * DefaultEncryptionKeyGenerator with the package name as key material and the store
 * "device_storage". Every failure path, including a missing key, yields null instead of throwing.
 */
package com.zenrivio.android.storage;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.encryption.AESEncryption;

/**
 * Encrypts stored values with AES under a key made for this device and store; the key is
 * created on first use.
 */
public class DeviceSpecificStorageEncryptor implements StorageEncryptor {
    private static final String TAG = "DSStorageEncryptor";
    private static final String DEFAULT_KEY_STORE = "device_storage";

    private final Context mContext;
    private final EncryptionKeyGenerator mKeyGenerator;
    private final String mKeyStore;
    /**
     * Volatile so that the double-checked read in getKey sees a key written by another thread.
     */
    private volatile String mKey;

    public DeviceSpecificStorageEncryptor(Context context) {
        this(context, new DefaultEncryptionKeyGenerator(context.getPackageName()), DEFAULT_KEY_STORE);
    }

    public DeviceSpecificStorageEncryptor(Context context, EncryptionKeyGenerator keyGenerator, String keyStore) {
        mContext = context.getApplicationContext();
        mKeyGenerator = keyGenerator;
        mKeyStore = keyStore;
    }

    private String getKey() {
        // Double-checked locking: the generator runs at most once while it returns a key; if it
        // returns null, the next call tries again.
        if (mKey == null) {
            synchronized (this) {
                if (mKey == null) {
                    mKey = mKeyGenerator.generateKey(mContext, mKeyStore);
                }
            }
        }
        return mKey;
    }

    @Override
    public String encode(String value) {
        // A null value or a missing key gives null without calling the cipher.
        if (value == null || getKey() == null) {
            return null;
        }
        try {
            return AESEncryption.CBCEncryptAndBase64EncodeString(value, getKey());
        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, e, "encode()");
            return null;
        }
    }

    @Override
    public String decode(String value) {
        if (value == null || getKey() == null) {
            return null;
        }
        try {
            return AESEncryption.CBCBase64DecodeAndDecryptString(value, getKey());
        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, e, "decode()");
            return null;
        }
    }

    @Override
    public String decodeWithNoExtraDecoration(String value) {
        // There is no extra decoration to skip, so this is plain decode.
        return decode(value);
    }

    @Override
    public boolean supportSalting() {
        return false;
    }
}
