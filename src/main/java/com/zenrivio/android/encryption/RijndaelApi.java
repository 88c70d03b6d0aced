package com.zenrivio.android.encryption;

final class RijndaelApi {

    public static class keyInstance {
        public byte direction;            /* Key used for encrypting or decrypting? */
        public int keyLen;                  /* Length of the key */
        public byte[] keyMaterial;             /* Raw key data as ASCII hex digits */

        public int blockLen;     //* block length */

        public byte keySched[][][];

        public keyInstance() {
            this.direction = 0;
            keyLen = 0;
            keyMaterial = new byte[65];
            blockLen = -1;
            keySched = new byte[15][][];
            for (int i = 0; i < 15; i++) keySched[i] = new byte[4][];
            for (int i = 0; i < 15; i++)
                for (int j = 0; j < 4; j++) keySched[i][j] = new byte[8];
        }

    }

    public static class cipherInstance {
        public byte[] IV;          //A possible Initialization Vector for ciphering
        public byte mode;              //* MODE_ECB, MODE_CBC, or MODE_CFB1 */

        //The blockLength is the number of bits processed by the block cipher at a time.
        public int blockLen;           /* Number of bits processed per block */

        public cipherInstance() {
            IV = new byte[16];
            mode = 0;
            blockLen = 0;
        }

    }

    public static final byte MODE_ECB = 1;
    public static final byte MODE_CBC = 2;
    public static final byte MODE_CFB1 = 3;

    public static final byte TRUE = 1;

    // The IV is given as ASCII hex digit pairs; returns -4 for a bad mode, -7 for a non-hex IV digit.
    public static int initCipher(cipherInstance cipher, byte mode, byte[] IV) {
        if (mode == MODE_ECB || mode == MODE_CBC || mode == MODE_CFB1) {
            cipher.mode = mode;
        } else return -4;


        if (IV != null) {
            for (int j = 0; j < (cipher.blockLen / 8); j++) {
                int high;
                if (IV[2 * j] >= 0x30 && IV[2 * j] <= 0x39) {
                    high = IV[2 * j] - 0x30;
                } else if (IV[2 * j] >= 0x61 && IV[2 * j] <= 0x66) {
                    high = IV[2 * j] - 0x61 + 10;
                } else if (IV[2 * j] >= 0x41 && IV[2 * j] <= 0x46) {
                    high = IV[2 * j] - 0x41 + 10;
                } else {
                    return -7;
                }

                int low;
                if (IV[2 * j + 1] >= 0x30 && IV[2 * j + 1] <= 0x39) {
                    low = IV[2 * j + 1] - 0x30;
                } else if (IV[2 * j + 1] >= 0x61 && IV[2 * j + 1] <= 0x66) {
                    low = IV[2 * j + 1] - 0x61 + 10;
                } else if (IV[2 * j + 1] >= 0x41 && IV[2 * j + 1] <= 0x46) {
                    low = IV[2 * j + 1] - 0x41 + 10;
                } else {
                    return -7;
                }

                cipher.IV[j] = (byte) ((high << 4) ^ low);
            }
        } else {
            for (int j = 0; j < (cipher.blockLen / 8); j++) cipher.IV[j] = 0;
        } // Cipher Init OK


        return TRUE;
    }
}
