package com.zenrivio.android.storage;

/**
 * How a {@link SecuredSharedPreference} file was encrypted by the older SDKs; kept so that their
 * stored values stay readable.
 */
public enum OldEncryptionStrategy {
    /** Keys and values encrypted by AndroidX Security (EncryptedSharedPreferences). */
    SECURITY_CRYPTO_ENCRYPTED,
    /** No encryption. */
    PLAIN_TEXT
}
