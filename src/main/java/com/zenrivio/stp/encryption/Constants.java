package com.zenrivio.stp.encryption;

/**
 * The tables of the Rijndael cipher, computed once from their definitions: exponent and logarithm
 * tables of GF(2^8) with generator 3, the S-box and its inverse, the round constants and the row
 * shift offsets (by block size of 4, 6 or 8 columns, row, and direction 0 encrypt / 1 decrypt).
 */
final class Constants {

    static final int[] ALOGTABLE = new int[256];
    static final int[] LOGTABLE = new int[256];
    static final byte[] S = new byte[256];
    static final byte[] SI = new byte[256];
    static final int[] RCON = new int[30];
    static final int[][][] SHIFTS = {
            {{0, 0}, {1, 3}, {2, 2}, {3, 1}},
            {{0, 0}, {1, 5}, {2, 4}, {3, 3}},
            {{0, 0}, {1, 7}, {3, 5}, {4, 4}}
    };

    static {
        int x = 1;
        for (int i = 0; i < 255; i++) {
            ALOGTABLE[i] = x;
            LOGTABLE[x] = i;
            // Multiply by the generator 3: x * 2 xor x, reduced by the Rijndael polynomial.
            int x2 = x << 1;
            if ((x2 & 0x100) != 0) {
                x2 ^= 0x11b;
            }
            x = x2 ^ x;
        }
        ALOGTABLE[255] = ALOGTABLE[0];

        for (int a = 0; a < 256; a++) {
            // The multiplicative inverse (0 maps to 0), then the affine transform.
            int inv = a == 0 ? 0 : ALOGTABLE[(255 - LOGTABLE[a]) % 255];
            int b = inv;
            int r = inv;
            for (int k = 0; k < 4; k++) {
                b = ((b << 1) | (b >>> 7)) & 0xff;
                r ^= b;
            }
            r ^= 0x63;
            S[a] = (byte) r;
            SI[r] = (byte) a;
        }

        int c = 1;
        for (int i = 0; i < RCON.length; i++) {
            RCON[i] = c;
            c <<= 1;
            if ((c & 0x100) != 0) {
                c ^= 0x11b;
            }
        }
    }

    private Constants() {
    }
}
