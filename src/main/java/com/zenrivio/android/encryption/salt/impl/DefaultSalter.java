/*
 * Hides a value by interleaving it with a fresh salt, and records enough metadata to strip the
 * salt later without knowing its text. salt asks the Salt source for a new salt and flips a coin
 * for whether the metadata goes in front or at the back. unsalt reads the leading meta digit,
 * locates the salt length with it, checks that length against the Salt source, and de-interleaves.
 * Meta 1 or 2 puts the length right after the digit, and 3 or 4 puts it at the very end; 1 and 3
 * mean a one-digit length, 2 and 4 a two-digit one. unsalt returns input that does not fit this
 * format unchanged.
 */
package com.zenrivio.android.encryption.salt.impl;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.encryption.salt.Salt;
import com.zenrivio.android.encryption.salt.Salter;

import java.security.InvalidParameterException;
import java.security.SecureRandom;

public class DefaultSalter implements Salter {
    private final SecureRandom mSecureRandom = new SecureRandom();
    private final Salt mSalt;

    /**
     * Uses a SecureRandomSalt, which has a default salt size of 8.
     */
    public DefaultSalter(Context context) {
        this(new SecureRandomSalt(context));
    }

    public DefaultSalter(Salt salt) {
        if(salt == null) {
            throw new InvalidParameterException("Salt cannot be empty.");
        }else {
            this.mSalt = salt;
        }
    }

    /**
     * Parses value[from, to) as an int and returns -1 for non-numeric text, so callers can reject
     * it with a > 0 test. Only NumberFormatException is mapped to -1.
     */
    private static int getAsInt(String value, int from, int to) {
        try {
            return Integer.parseInt(value.substring(from, to));
        } catch (NumberFormatException e) {
            McLog.INSTANCE.e("DefaultSalter", "Error parsing int data");
            return -1;
        }
    }

    private static boolean isMetaAtEnd(int value) {
        return 3 == value || 4 == value;
    }

    private static boolean isMetaAtStarting(int value) {
        return 1 == value || 2 == value;
    }

    // The meta digit tells where the salt length is stored and how many digits it has.
    private static int parseSaltLength(String value, int append) {
        // For meta 1 or 2, end = append + 1 reads one or two length digits starting at index 1.
        // For meta 3 or 4, append / 2 gives 1 or 2 digits read from the end, so "3axbycd2" yields
        // 2.
        int start = 1;
        int end = append + 1;
        int length;
        if(!isMetaAtStarting(append) && isMetaAtEnd(append)) {
            length = append / 2;
            end = value.length();
            start = end - length;
        }

        return getAsInt(value, start, end);
    }

    // Interleaves value and salt characters, prefixed by a meta digit and the salt length at the start or end.
    private static String saltString(String value, String salt, boolean metaAtStart) {
        // A null or empty salt leaves value untouched, with no meta digit added.
        if(salt != null && salt.length() != 0) {
            StringBuilder sb = new StringBuilder();
            int saltLength = salt.length();
            int metaLength = String.valueOf(saltLength).length();
            if(metaAtStart) {
                if(1 == metaLength) {
                    sb.append("1");
                }else {
                    sb.append("2");
                }

                sb.append(saltLength);
            }else if(1 == metaLength) {
                sb.append("3");
            }else {
                sb.append("4");
            }

            int valueLength = value.length();
            int maxLength = Math.max(saltLength, valueLength);

            // Alternates one value char and one salt char, and the longer string continues alone
            // once the shorter runs out. For example, value "ab" with salt "xyz" and metadata in
            // front gives "13axbyz".
            for(int index = 0; index < maxLength; ++index) {
                if(index < valueLength) {
                    sb.append(value.charAt(index));
                }

                if(index < saltLength) {
                    sb.append(salt.charAt(index));
                }
            }

            // With metadata at the back, the length follows the last interleaved char, so "abcd"
            // with salt "xy" gives "3axbycd2".
            if(!metaAtStart) {
                sb.append(saltLength);
            }

            value = sb.toString();
        }

        return value;
    }

    /**
     * Reverses saltString, with saltLength as the expected salt length; 0 or less accepts any
     * length. The value comes back unchanged if it is under 3 chars, has a bad meta digit, or has
     * an unparsable, non-positive or mismatched length.
     */
    private static String unsaltString(String value, int saltLength) {
        if(value.length() < 3) {
            return value;
        }else {
            String metaString = value.substring(0, 1);
            int meta = getAsInt(metaString, 0, 1);
            if(Character.isDigit(metaString.charAt(0)) && meta > 0 && meta <= 4) {
                int baseLength = parseSaltLength(value, meta);
                if(baseLength > 0 && (saltLength <= 0 || saltLength == baseLength)) {
                    int valueLength = value.length();
                    int metaDataLength = String.valueOf(baseLength).length();
                    int startPoint;
                    int endPoint;
                    // startPoint and endPoint bound the interleaved part, skipping the meta digit
                    // and the length digits on whichever side they were written.
                    if(isMetaAtStarting(meta)) {
                        startPoint = 1 + metaDataLength;
                        endPoint = valueLength;
                    }else {
                        startPoint = 1;
                        endPoint = valueLength - metaDataLength;
                    }

                    // The original value's length is what remains after the meta digit, the salt
                    // and the length digits: "13axbyz" gives 7 - 1 - 3 - 1 = 2.
                    int valueStringLength = valueLength - 1 - baseLength - metaDataLength;
                    // A string holding only salt and metadata unsalts to the empty string.
                    if(valueStringLength == 0) {
                        return "";
                    }

                    if(valueStringLength + baseLength + metaDataLength + 1 != valueLength) {
                        return value;
                    }

                    StringBuilder sb = new StringBuilder();
                    boolean isSwitchView = false;
                    int valueUsageCounter = 0;
                    int saltUsageCounter = 0;

                    // Toggles between a value slot and a salt slot. For "13axbyz" it keeps a,
                    // skips x, keeps b and skips y. The value count then reaches 2, so the
                    // trailing z is dropped and the result is "ab".
                    for(int index = startPoint; index < endPoint; ++index) {
                        if(isSwitchView) {
                            // Once every salt char has been skipped, what remains is value only
                            // and is copied in one step; for "3axbycd2" this appends "d" after
                            // "abc".
                            if(saltUsageCounter >= baseLength) {
                                sb.append(value.substring(index, endPoint));
                                break;
                            }

                            ++saltUsageCounter;
                            isSwitchView = false;
                        }else {
                            if(valueUsageCounter >= valueStringLength) {
                                break;
                            }

                            sb.append(value.charAt(index));
                            ++valueUsageCounter;
                            isSwitchView = true;
                        }
                    }

                    value = sb.toString();
                    return value;
                }else {
                    return value;
                }
            }else {
                return value;
            }
        }
    }

    @Override
    public String salt(String value) {
        // Each call picks the metadata side at random and takes a new salt from the source.
        boolean saltAtStart = this.mSecureRandom.nextBoolean();
        String finalString = saltString(value, this.mSalt.nextSalt(), saltAtStart);
        return finalString;
    }

    @Override
    public String unsalt(String value) {
        // Unsalting needs only the configured salt length; the salt text itself is not used.
        return unsaltString(value, this.mSalt.getSaltLength());
    }
}
