package com.zenrivio.mcs.engine;

import java.nio.ByteOrder;

/**
 * Implements a variant of TEA (Tiny Encryption Algorithm) encryption.
 */
final class TeaCryptUtils {
    /**
     * The word is assembled in the platform's native byte order, so the ciphertext depends on
     * device endianness.
     */
    private static long readWord(byte[] buffer, int idx) {
        long val;
        if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
            // Only the first byte is masked with 0xff. The other bytes are sign-extended ints, so
            // the assembled value is whatever this expression gives.
            val = (buffer[idx] & 0xff) | (buffer[idx + 1] << 8) | (buffer[idx + 2] << 16)
                    | (buffer[idx + 3] << 24);
        } else {
            val = (buffer[idx] << 24) | (buffer[idx + 1] << 16) | (buffer[idx + 2] << 8)
                    | (buffer[idx + 3]);
        }
        return val;
    }

    /**
     * Encrypts a string with given key and return it as a byte buffer encoded in hex.
     * @param string The string to be encrypted
     * @param key The encryption key
     * @return The encrypted string encoded in hex
     */
    static public String encryptToHex(String string, byte[] key) {
        // Uses the platform default charset. The encrypted bytes are then written as two lowercase
        // hex digits each, so the output is twice the byte length.
        byte[] buffer = encrypt(string.getBytes(), key);

        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < buffer.length; i++) {
            buf.append(String.format("%02x", buffer[i]));
        }

        return buf.toString();
    }

    private static void encipher(long[] src, long[] dest, long key[]) {
        long y = src[0];
        long z = src[1];
        long sum = 0x0L;
        // Runs 18 rounds with this delta. The 64-bit long arithmetic is not truncated to 32 bits
        // between rounds, and only the low 32 bits survive wordToBytes.
        long delta = 537266469L;
        long a = key[0];
        long b = key[1];
        long c = key[2];
        long d = key[3];
        long n = 18;
        // Needs at least 4 key words; a key shorter than 16 bytes raises
        // ArrayIndexOutOfBoundsException.
        while (n-- > 0) {
            sum += delta;
            y += (z << 4) + (a ^ z) + ((z << 5) ^ sum) + b;
            z += (y << 4) + (c ^ y) + ((y << 5) ^ sum) + d;
        }
        dest[0] = y;
        dest[1] = z;
    }

    /**
     * Writes the low 32 bits in native order, mirroring readWord.
     */
    private static byte[] wordToBytes(long val) {
        byte[] buffer = new byte[4];
        if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
            buffer[0] = (byte) (val & 0xff);
            buffer[1] = (byte) ((val >> 8) & 0xff);
            buffer[2] = (byte) ((val >> 16) & 0xff);
            buffer[3] = (byte) ((val >> 24) & 0xff);
        } else {
            buffer[0] = (byte) ((val >> 24) & 0xff);
            buffer[1] = (byte) ((val >> 16) & 0xff);
            buffer[2] = (byte) ((val >> 8) & 0xff);
            buffer[3] = (byte) (val & 0xff);
        }
        return buffer;
    }

    /**
     * Encrypt a buffer with TEA algorithm. Encryption is done in-place so the original contents of
     * the input buffer will be overwritten.
     * @param buffer The buffer that contains the data to by encrypted. The buffer must be 64-bit
     *        aligned. The buffer can be larger than the size of data (the data should start at the
     *        beginning of the buffer), in which the extra data at the end of the buffer will
     *        remain unchanged.
     * @param key 128-bit encryption key.
     * @return The original buffer with encrypted data.
     */
    static public byte[] encrypt(byte[] buffer, byte[] key) {
        // Returns null if either argument is null.
        if (buffer == null || key == null) {
            return null;
        }

        final long[] dest = new long[2];
        final long[] src = new long[2];

        int nKeys = key.length / 4;
        long[] keys = new long[nKeys];
        for (int i = 0; i < nKeys; ++i) {
            keys[i] = readWord(key, i * 4);
        }

        // Only whole 8-byte blocks are enciphered. For example, a 13-byte buffer has bytes 8 to 12
        // left as plaintext.
        int nBlocks = buffer.length / 8;
        for (int i = 0; i < nBlocks; ++i) {
            int idx = i * 8;
            src[0] = readWord(buffer, idx);
            src[1] = readWord(buffer, idx + 4);

            encipher(src, dest, keys);

            byte[] w = wordToBytes(dest[0]);
            System.arraycopy(w, 0, buffer, idx, w.length);
            w = wordToBytes(dest[1]);
            System.arraycopy(w, 0, buffer, idx + 4, w.length);
        }

        return buffer;
    }
}
