package com.zenrivio.android.encryption.salt;

/**
 * Adds a salt to a value before it is encrypted, and strips it after decryption.
 */
public interface Salter {

    String salt(String value);

    String unsalt(String value);
}
