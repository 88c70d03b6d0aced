package com.zenrivio.android.encryption.salt;

/**
 * Source of salt strings for values that are stored encrypted.
 */
public interface Salt {

    /** Length of each salt. */
    int getSaltLength();

    /** A new random salt. */
    String nextSalt();

    /** Forgets the stored salt, so {@link #salt()} makes a new one. */
    void reset();

    /** The stored salt, made and stored on first use. */
    String salt();
}
