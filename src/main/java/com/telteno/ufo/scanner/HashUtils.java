package com.telteno.ufo.scanner;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Hash helpers of the scanner: digests are handled as lower-case hex strings.
 */
final class HashUtils {

    private HashUtils() {
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format(Locale.ROOT, "%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Turns a Base64 digest of a JAR manifest entry into hex. An empty or null digest gives "",
     * and one that is not valid Base64 is returned unchanged.
     */
    static String convertDigest(String digest) {
        if (digest == null || digest.isEmpty()) {
            return "";
        }
        try {
            return toHex(Base64.decode(digest, Base64.DEFAULT));
        } catch (IllegalArgumentException e) {
            return digest;
        }
    }

    /** SHA-1 fingerprint of a certificate, in hex. */
    static String fingerprintOf(byte[] data) {
        return digest("SHA-1", data);
    }

    /** SHA-256 hash of a certificate, in hex. */
    static String hashOf(byte[] data) {
        return digest("SHA-256", data);
    }

    private static String digest(String algorithm, byte[] data) {
        try {
            return toHex(MessageDigest.getInstance(algorithm).digest(data));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
