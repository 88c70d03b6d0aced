/*
 * Builds, once per process, the int key that AREString XORs its chars with. A fixed text is
 * hashed, each pair of digest bytes becomes one 15-bit entry, and the result is cached in a
 * volatile field behind double-checked locking.
 */
package com.zenrivio.android.security;

import com.zenrivio.android.annotation.FindBugsSuppressWarnings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

final class AreMagicKey {

    @FindBugsSuppressWarnings("VO_VOLATILE_REFERENCE_TO_ARRAY")
    private static volatile int[] sMagicKey;

    private AreMagicKey() {
        // Nothing to do
    }

    /*
     * Shifts every character of the given string up by 8.
     */
    private static String gainAdjustment(String applicationId) {
        int n = applicationId.length();
        char[] c = new char[n];
        for (int i = 0; i < n; i++) {
            // Adds 8 to each char, so 'a' (97) becomes 'i' (105).
            c[i] = (char) (applicationId.charAt(i) + 8);
        }
        return new String(c);
    }

    public static int[] get() {
        if (sMagicKey == null) {
            synchronized(AreMagicKey.class) {
                // Checked again under the lock so that threads racing past the first check build
                // the key only once.
                if (sMagicKey == null) {
                    try {
                        final MessageDigest messageDigest = MessageDigest.getInstance(gainAdjustment(""));
                        final String s = "http://help.example/guide-me/index.html?t=K@9%*-.";
                        final byte[] digest = messageDigest.digest(s.getBytes(StandardCharsets.UTF_8));
                        
                        int[] k = new int[digest.length/2];

                        // Pack each pair of digest bytes into a 15-bit key entry.
                        for (int i = 0; i < k.length; i++) {
                            // The + binds before the &, so bytes 0x9A, 0x3C give 0x9A3C & 0x7FFF =
                            // 0x1A3C; an odd last digest byte is dropped.
                            k[i] = (((digest[2 * i] & 0xFF) << 8) + (digest[2 * i + 1] & 0xFF) & 0x7FFF);
                        }
                        // If any step throws, this assignment is skipped, get returns null and the
                        // next call tries again.
                        sMagicKey = k;
                    } catch (Throwable e) {
                        // This should not happen.
                    }
                }
            }
        }
        return sMagicKey;
    }
}
