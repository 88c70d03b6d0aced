/*
 * Hashes text into an uppercase hex string. The text is encoded as UTF-8, then digested, then
 * passed through AndroidUtils.toHex. A failed encoding or a failed digest lookup is caught and
 * gives null rather than an exception.
 */
package com.telteno.ucf.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Hashing {
    public enum Algorithm {
        SHA256,
    }

    public static String hash(Algorithm method, String text) {
        String result = null;

        // Hash the given text.
        try {
            byte[] digest = digest(method, text.getBytes("UTF-8"));
            result = AndroidUtils.toHex(digest);
        } catch (UnsupportedEncodingException ignore) {}

        return result;
    }

    private static byte[] digest(Algorithm method, byte[] data) {
        byte[] result = null;

        // Get a digester with the required algorithm.
        String algorithm = null;
        // Only SHA256 maps to an algorithm name; any other constant leaves the name null, so
        // digest returns null.
        switch (method) {
            case SHA256: algorithm = "SHA-256"; break;
        }

        if (algorithm != null) {

            // Perform the digest.
            try {
                MessageDigest digest = MessageDigest.getInstance(algorithm);
                // 32 bytes is the SHA-256 length; a provider that reports any other length leaves
                // the result null.
                if (digest.getDigestLength() == 32) {
                    digest.reset();
                    digest.update(data);
                    result = digest.digest();
                }
            } catch (NoSuchAlgorithmException | NullPointerException ignore) {}
        }

        return result;
    }
}
