package com.zenrivio.verizon.foundation.encryption;

import com.zenrivio.encryption.AESEncryption;

/** AES encryption of partner fields, with a key derived from a secret and a salt. */
public final class VzAESEncryption {

    private VzAESEncryption() {
    }

    /** The input encrypted and Base64 encoded; null when the key cannot be derived. */
    public static String encryptInput(String input, String secret, String salt, int keySize) {
        return AESEncryption.encryptString(input, secret, salt, keySize);
    }
}
