/*
 * Static helpers that read fixed-width integers, either at the buffer position or at an index, and
 * decode base-128 varints; the byte order is whatever the caller set on the buffer.
 */
package com.zenrivio.mcs.android.gpfrosting;

import java.nio.ByteBuffer;

class ByteBufferUtil {
    public static long getUInt(ByteBuffer in) {
        return in.getInt() & 0xffffffffL;
    }
    /**
     * Returns the raw 64 bits; callers compare the result with compareUnsignedLong to treat it as
     * unsigned.
     */
    public static long getULong(ByteBuffer in) {
        return in.getLong();
    }
    public static int getUShort(ByteBuffer in) {
        return in.getShort() & 0xffff;
    }
    public static long getUInt(ByteBuffer in, int index) {
        return in.getInt(index) & 0xffffffffL;
    }
    public static long getULong(ByteBuffer in, int index) {
        return in.getLong(index);
    }

    public static int getUShort(ByteBuffer in, int index) {
        return (in.getShort(index) & 0xffff);
    }
    private ByteBufferUtil(){}
    public static int getInt8(ByteBuffer in) {
        return in.get();
    }
    /**
     * Each byte contributes its low 7 bits, least significant group first, until a byte with the
     * top bit clear; the bytes 0x96 0x01 yield 22 | 1<<7 = 150. If a fifth byte still has the top
     * bit set, ArithmeticException is thrown.
     */
    public static int getProtoInt(ByteBuffer buffer) {
        int result = 0;
        for (int shift = 0; ; shift++) {
            int b = getInt8(buffer);
            if ((b & 128) == 0) {
                return result | (b << (shift * 7));
            }
            if (shift == 4) break;
            result |= (b & 0x7F) << (shift * 7);
        }
        throw new ArithmeticException(ERROR_OVERFLOW);
    }
    private static final String ERROR_OVERFLOW = "1";
}
