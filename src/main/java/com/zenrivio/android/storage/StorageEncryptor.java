package com.zenrivio.android.storage;


/**
 * Encrypts values before they are stored and decrypts them when read.
 */
public interface StorageEncryptor {

    /** The decrypted value, or null when it cannot be decrypted. */
    String decode(String value);

    /** Decrypts a value stored without the extra decoration (prefix, salt) of {@link #encode}. */
    String decodeWithNoExtraDecoration(String value);

    /** The encrypted value, or null when it cannot be encrypted. */
    String encode(String value);

    /** Whether values are salted, so that equal values encode differently. */
    boolean supportSalting();
}
