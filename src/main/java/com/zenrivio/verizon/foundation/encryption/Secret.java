package com.zenrivio.verizon.foundation.encryption;

import android.content.Context;

import java.nio.charset.StandardCharsets;

/** The key material of a field encryption: the secret, its salt and the AES key size in bits. */
public class Secret {
    private static final int DEFAULT_KEY_SIZE = 256;

    private final String encryptionSecret;
    private final String salt;
    private final int keySize;

    public Secret(String encryptionSecret, String salt, int keySize) {
        this.encryptionSecret = encryptionSecret;
        this.salt = salt;
        this.keySize = keySize;
    }

    /**
     * The app's default secret: the prefix followed by the secret bytes, with the salt bytes, for a
     * 256-bit key.
     */
    public static Secret getDefaultSecret(Context context, String prefix, byte[] salt, byte[] secret) {
        String secretText = (prefix == null ? "" : prefix) + new String(secret, StandardCharsets.UTF_8);
        return new Secret(secretText, new String(salt, StandardCharsets.UTF_8), DEFAULT_KEY_SIZE);
    }

    public String getEncryptionSecret() {
        return encryptionSecret;
    }

    public String getSalt() {
        return salt;
    }

    public int getKeySize() {
        return keySize;
    }
}
