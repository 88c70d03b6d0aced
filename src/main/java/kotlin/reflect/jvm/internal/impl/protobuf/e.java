/*
 * Checks that byte ranges are valid UTF-8, reading bytes as signed Java values, so continuation
 * bytes are those at or below -65. h skips leading ASCII and passes the rest to i, which walks
 * each multi-byte sequence. i returns -1 on an invalid sequence. When the range ends inside a
 * sequence, it packs the bytes read so far into an int through d and a, b, c. g takes such a
 * packed state and finishes the pending sequence before going back to h, so a byte stream can be
 * checked in pieces. f and e turn the result into a boolean.
 */
package kotlin.reflect.jvm.internal.impl.protobuf;

/**
 * UTF-8 validation. The validating methods return 0 for well-formed input,
 * -1 for malformed input, or a nonzero state for an incomplete trailing sequence.
 */
final class e {
    /**
     * index is just past the lead byte. Callers reach this only with 0 to 2 bytes left, so any
     * other count throws.
     */
    private static int d(byte[] bytes, int index, int limit) {
        byte b = bytes[index - 1];
        int remaining = limit - index;
        if (remaining != 0) {
            if (remaining != 1) {
                if (remaining != 2) {
                    throw new AssertionError();
                }
                return c(b, bytes[index], bytes[index + 1]);
            }
            return b(b, bytes[index]);
        }
        return a(b);
    }

    public static boolean e(byte[] bytes) {
        return f(bytes, 0, bytes.length);
    }

    public static boolean f(byte[] bytes, int index, int limit) {
        return h(bytes, index, limit) == 0;
    }

    // Continues validation from a state returned by an earlier call.
    public static int g(int state, byte[] bytes, int index, int limit) {
        // A state of 0 means no sequence is pending.
        if (state != 0) {
            if (index >= limit) {
                // No new bytes are available, so the pending state is passed back unchanged.
                return state;
            }
            byte b = (byte) state;
            int next;
            // A two-byte lead below -62 is a continuation byte or an overlong lead, so it fails.
            if (b < -32) {
                if (b < -62) {
                    return -1;
                }
                next = index + 1;
                if (bytes[index] > -65) {
                    return -1;
                }
            } else if (b < -16) {
                // b stores the second byte inverted in bits 8-15, and ~ recovers it. 0 means it
                // was not read yet, because a real continuation byte is never 0.
                byte second = (byte) ~(state >> 8);
                if (second == 0) {
                    int afterSecond = index + 1;
                    second = bytes[index];
                    if (afterSecond >= limit) {
                        return b(b, second);
                    }
                    index = afterSecond;
                }
                // Rejects an E0 lead whose second byte is below A0 (overlong) and an ED lead whose
                // second byte is A0 or above (surrogates).
                if (second > -65 || b == -32 && second < -96 || b == -19 && second >= -96) {
                    return -1;
                }
                next = index + 1;
                if (bytes[index] > -65) {
                    return -1;
                }
            } else {
                int second = (byte) ~(state >> 8);
                byte third = 0;
                if (second == 0) {
                    int afterSecond = index + 1;
                    second = bytes[index];
                    if (afterSecond >= limit) {
                        return b(b, second);
                    }
                    index = afterSecond;
                } else {
                    third = (byte) (state >> 16);
                }
                if (third == 0) {
                    int afterThird = index + 1;
                    third = bytes[index];
                    if (afterThird >= limit) {
                        return c(b, second, third);
                    }
                    index = afterThird;
                }
                if (second > -65) {
                    return -1;
                }
                // With second moved up by 112 and the lead shifted left 28, the sum shifted right
                // 30 is 0 only for allowed pairs. Example: F0 90 gives 0+0 and passes, F0 8F gives
                // -1 and fails, and F5 gives 0x50000000 plus the second value and fails.
                second += 112;
                if ((b << 28) + second >> 30 != 0 || third > -65) {
                    return -1;
                }
                next = index + 1;
                if (bytes[index] > -65) {
                    return -1;
                }
            }
            index = next;
        }
        return h(bytes, index, limit);
    }

    public static int h(byte[] bytes, int index, int limit) {
        // skip the leading ASCII bytes
        for (; index < limit && bytes[index] >= 0; index++) {}
        return index >= limit ? 0 : i(bytes, index, limit);
    }

    private static int i(byte[] bytes, int index, int limit) {
        while (index < limit) {
            int next = index + 1;
            byte b = bytes[index];
            if (b < 0) {
                // This branch covers two-byte leads and stray continuation bytes. If the range
                // ends here, the raw byte is returned as the state, and g rejects it later when it
                // is below -62.
                if (b < -32) {
                    if (next >= limit) {
                        return b;
                    }
                    if (b >= -62) {
                        index = next + 1;
                        if (bytes[next] <= -65) {
                            continue;
                        }
                    }
                    return -1;
                }
                if (b < -16) {
                    // Fewer than two bytes follow the lead, so d packs a pending state.
                    if (next >= limit - 1) {
                        return d(bytes, next, limit);
                    }
                    int afterSecond = next + 1;
                    byte second = bytes[next];
                    if (second <= -65 && (b != -32 || second >= -96) && (b != -19 || second < -96)) {
                        index = afterSecond + 1;
                        if (bytes[afterSecond] <= -65) {
                            continue;
                        }
                    }
                    return -1;
                }
                // Fewer than three bytes follow a four-byte lead.
                if (next >= limit - 2) {
                    return d(bytes, next, limit);
                }
                int afterSecond = next + 1;
                int second = bytes[next];
                if (second > -65) {
                    return -1;
                }
                second += 112;
                if ((b << 28) + second >> 30 != 0) {
                    return -1;
                }
                int afterThird = afterSecond + 1;
                if (bytes[afterSecond] > -65) {
                    return -1;
                }
                next = afterThird + 1;
                if (bytes[afterThird] > -65) {
                    return -1;
                }
            }
            index = next;
        }
        return 0;
    }

    private static int a(int first) {
        // A lone lead above -12 (beyond F4) can never complete a sequence.
        return first > -12 ? -1 : first;
    }

    private static int b(int first, int second) {
        // Example: lead -32 with second -96 gives 0xFFFFFFE0 ^ 0xFFFFA000 = 0x5FE0, and g's
        // (byte)~(0x5F) yields -96 again.
        return first <= -12 && second <= -65 ? first ^ second << 8 : -1;
    }

    /**
     * The third byte lands in bits 16-23 with the upper bits set, so (byte)(state >> 16) returns
     * it, and ~(state >> 8) still yields the second byte.
     */
    private static int c(int first, int second, int third) {
        return first <= -12 && second <= -65 && third <= -65 ? first ^ second << 8 ^ third << 16 : -1;
    }
}
