/*
 * Computes a table of 15-bit ints from a message digest of a fixed URL string, once, and caches
 * it.
 */
package com.zenrivio.android.security;

import com.zenrivio.android.annotation.FindBugsSuppressWarnings;

import java.security.MessageDigest;

final class LazyUrlDigest
{
    /**
     * Volatile so that the double-checked lock below publishes the finished array to other
     * threads.
     */
    private static volatile int[] cachedWords;

    public LazyUrlDigest() {}

    // Lazily derives 15-bit words from a digest of a fixed URL.
    @FindBugsSuppressWarnings("REC_CATCH_EXCEPTION")
    public static int[] getUrlDigestWords()
    {
        if (cachedWords == null) {
            synchronized (LazyUrlDigest.class) {
                // Checked again inside the lock so only one thread computes. If the digest throws,
                // the field stays null, null is returned, and the next call tries again.
                if (cachedWords == null) {
                    try {
                        String algorithm = "";
                        algorithm += (char)('K' + 8);
                        algorithm += (char)('@' + 8);
                        algorithm += (char)('9' + 8);
                        algorithm += (char)('%' + 8);
                        algorithm += (char)('*' + 8);
                        algorithm += (char)('-' + 8);
                        algorithm += (char)('.' + 8);

                        byte[] hash = MessageDigest.getInstance(algorithm)
                                .digest("http://supportcontact.vendor.example/guide-me/index.html?t=K@9%*-."
                                .getBytes("UTF-8"));

                        // Each pair of digest bytes becomes one big-endian word with the top bit
                        // cleared: bytes 0x9A, 0x3C give 0x9A3C & 0x7fff = 0x1A3C. An odd trailing
                        // byte is dropped.
                        int[] words = new int[hash.length / 2];
                        for (int index = 0;index < words.length;++index) {
                            words[index]
                                = 0x7fff
                                    & (((hash[2 * index] & 0xff) << 8)
                                        + (hash[2 * index + 1] & 0xff));
                        }
                        cachedWords = words;
                    } catch (Exception e) {}
                }
            }
        }

        return cachedWords;
    }
}
