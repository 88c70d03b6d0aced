/*
 * Validates and generates keys written as strings of 32, 48 or 64 hexadecimal digits, building new
 * ones from random UUIDs.
 */
package com.zenrivio.android.encryption;

import android.text.TextUtils;

import java.util.UUID;

public class AES256KeyGenerator {

    public enum KeyLength {
        SHORT(32),
        MEDIUM(48),
        LONG(64);
        private final int mKeyLength;

        KeyLength(int length) {
            this.mKeyLength = length;
        }

        public final int getKeyLength() {
            return this.mKeyLength;
        }
    }

    // Accepts hexadecimal digits only
    private static boolean isValidChar(final char c) {
        // The ranges are ASCII A–F, 0–9 and a–f.
        boolean valid = c >= 65 && c <= 70 || c >= 48 && c <= 57 || c >= 97 && c <= 102;
        return valid;
    }

    public static boolean isValidKey(String key) {
        boolean valid = false;
        if (TextUtils.isEmpty(key)) {
            return false;
        } else {
            char[] chars = key.toCharArray();
            int length = chars.length;

            for (int index = 0; index < length; ++index) {
                char c = chars[index];
                if (!isValidChar(c)) {
                    return false;
                }
            }

            // Checked after the character scan, so "abc" passes the scan but fails here with 3
            // characters. A null or empty key fails before either check.
            length = key.length();
            if (length == KeyLength.SHORT.getKeyLength() || length == KeyLength.MEDIUM.getKeyLength() || length == KeyLength.LONG.getKeyLength()) {
                valid = true;
            }

            return valid;
        }
    }

    /**
     * A UUID string has 32 hex digits plus 4 hyphens, and the hyphens are skipped, so each UUID
     * adds up to 32 upper-case digits. SHORT takes one UUID, while MEDIUM uses all of the first
     * and 16 digits of a second. The inner break stops at exactly the target length.
     */
    public String generate(KeyLength length) {
        StringBuilder builder = new StringBuilder();
        int keyLength = length.getKeyLength();

        do {
            String uuid = UUID.randomUUID().toString();
            char[] chars = uuid.toCharArray();
            int count = chars.length;

            for (int index = 0; index < count; ++index) {
                char c = chars[index];
                if (isValidChar(c)) {
                    builder.append(Character.toUpperCase(c));
                }

                if (builder.length() == keyLength) {
                    break;
                }
            }
        } while (builder.length() < keyLength);

        return builder.toString();
    }
}
