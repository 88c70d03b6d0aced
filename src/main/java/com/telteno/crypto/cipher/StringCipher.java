package com.telteno.crypto.cipher;

/**
 * Encrypts short strings to Base64 text and back, with a key derived from the device id and a
 * version string; the same inputs always give the same key. Same cipher as the scanner's stored
 * column cipher (com.telteno.ufo.util.StringCipher), which does the work.
 */
public class StringCipher {
    private final com.telteno.ufo.util.StringCipher cipher;

    public StringCipher(String deviceId, String version) {
        this.cipher = new com.telteno.ufo.util.StringCipher(deviceId, version);
    }

    /** Returns null for null input. */
    public String encrypt(String plain) {
        return cipher.encrypt(plain);
    }

    /** Returns null for null input. */
    public String decrypt(String base64) {
        return cipher.decrypt(base64);
    }
}
