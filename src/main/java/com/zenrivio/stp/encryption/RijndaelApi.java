/*
 * Wraps the block routines of RijndaelAlg in a C-style API. Callers fill a KeyInstance with
 * makeKey, set a CipherInstance's mode and IV with cipherInit, then pass both with byte buffers to
 * blockEncrypt or blockDecrypt. Keys and IVs arrive as hexadecimal text and are parsed at two
 * characters per byte. Data moves into a 4-row byte matrix column by column before each
 * RijndaelAlg call and comes back out the same way. Each validation failure is reported through
 * handleError, which throws EncryptionException.
 */
package com.zenrivio.stp.encryption;

import com.zenrivio.stp.security.AREString;

import java.nio.charset.Charset;

@SuppressWarnings("PMD.LocalVariableNamingConventions")
final class RijndaelApi {
    /**
     * Per-operation cipher settings: mode is one of the MODE_ constants, and blockLen, in bits,
     * sets how many IV bytes cipherInit and the CBC paths use (blockLen/8). No method here sets
     * blockLen, so the caller assigns it before calling cipherInit.
     */
    public static class CipherInstance {
        public byte[] iv = new byte[16];
        public byte mode = 0;
        public int blockLen = 0; // bit
    }

    /**
     * keySched holds MAX_ROUNDS+1 = 15 round keys, each a 4 x MAX_BC (4 x 8) byte matrix, and the
     * constructor allocates them so RijndaelAlg can fill them in place. makeKey sets direction and
     * keyLen but leaves blockLen unchanged, so the schedule is built for whatever blockLen holds
     * at that point.
     */
    public static class KeyInstance {
        public byte direction = 0;
        public int keyLen = 0; // bit
        public byte[] keyMaterial = new byte[RijndaelApi.MAX_KEY_SIZE + 1];
        public int blockLen = -1; // bit
        public byte[][][] keySched = new byte[RijndaelApi.MAX_ROUNDS + 1][][];

        public KeyInstance() {
            // Initialize the nested byte arrays.
            for (int x = 0; x < RijndaelApi.MAX_ROUNDS + 1; x++) {
                keySched[x] = new byte[4][];
                for (int y = 0; y < 4; y++) {
                    keySched[x][y] = new byte[RijndaelApi.MAX_BC];
                }
            }
        }
    }

    /**
     * Turns the key string into bytes in makeKey; hex digits give the same bytes in any
     * ASCII-compatible charset.
     */
    private static final Charset CHARSET = Charset.defaultCharset();

    /**
     * Negative API error codes, passed to handleError to pick the exception message.
     */
    private static final int BAD_CIPHER_INSTANCE = -7;
    private static final int BAD_CIPHER_MODE = -4;
    private static final int BAD_CIPHER_STATE = -5;
    private static final int BAD_KEY_DIR = -1;
    private static final int BAD_KEY_INSTANCE = -3;
    private static final int BAD_KEY_MAT = -2;
    static final int BITSPERBLOCK = 128;
    static final int DIR_DECRYPT = 1;
    static final int DIR_ENCRYPT = 0;
    /**
     * Maximum number of state columns: a 256-bit block divided by 32 bits per column gives 8.
     */
    private static final int MAX_BC = 8;
    private static final int MAX_IV_SIZE = 16;
    private static final int MAX_KC = 8;
    private static final int MAX_KEY_SIZE = 64;
    private static final int MAX_ROUNDS = 14;
    static final int MODE_CBC = 2;
    static final int MODE_CFB1 = 3;
    static final int MODE_ECB = 1;

    /**
     * Returns the decrypted size of the input argument passed.
     * 
     * @throws EncryptionException
     *         Any API error.
     */
    public static int blockDecrypt(final CipherInstance cipher, final KeyInstance key, final byte[] input,
            final int inLen, final byte[] outBuffer) throws EncryptionException {
        // * Works for block sizes and key lengths of 128, 192 or 256 bits
        // * in CBC or ECB mode.

        byte[][] block = { new byte[RijndaelApi.MAX_BC], new byte[RijndaelApi.MAX_BC], new byte[RijndaelApi.MAX_BC],
                new byte[RijndaelApi.MAX_BC] };
        int i = 0;
        int j = 0;
        int numBlocks = 0;
        int t = 0;

        if ((cipher == null) || (key == null)) {
            RijndaelApi.handleError(RijndaelApi.BAD_CIPHER_STATE);
            return -1;
        }

        // Return error if this is an encryption key
        if (key.direction == RijndaelApi.DIR_ENCRYPT) {
            RijndaelApi.handleError(RijndaelApi.BAD_CIPHER_STATE);
            return -1;
        }

        // Check the block lengths match
        if (cipher.blockLen != key.blockLen) {
            RijndaelApi.handleError(RijndaelApi.BAD_CIPHER_STATE);
            return -1;
        }

        // Check the direction and keysize
        if (key.direction != RijndaelApi.DIR_DECRYPT
                || (key.keyLen != 128 && key.keyLen != 192 && key.keyLen != 256)) {
            RijndaelApi.handleError(RijndaelApi.BAD_KEY_MAT);
            return -1;
        }

        // Check mode and block lengths
        if (((cipher.mode != RijndaelApi.MODE_ECB) && (cipher.mode != RijndaelApi.MODE_CBC) && (cipher.mode != RijndaelApi.MODE_CFB1))
                || ((cipher.blockLen != 128) && (cipher.blockLen != 192) && (cipher.blockLen != 256))) {
            RijndaelApi.handleError(RijndaelApi.BAD_CIPHER_STATE);
            return -1;
        }

        // Number of blocks
        numBlocks = inLen / cipher.blockLen;

        // MODE_CFB1 passes the mode check above but has no case here, so it reaches default and
        // raises BAD_CIPHER_STATE.
        switch (cipher.mode) {
            case MODE_CBC:
                // First block
                for (i = 0; i < cipher.blockLen / 32; i++) {
                    for (j = 0; j < 4; j++) {
                        byte temp = (byte) input[(i * 4) + j];
                        block[j][i] = temp;
                    }
                }

                RijndaelAlg.rijndaelDecrypt(block, key.keyLen, cipher.blockLen, key.keySched);
                for (i = 0; i < cipher.blockLen / 32; i++) {
                    for (j = 0; j < 4; j++) {
                        // The first plaintext block is the decrypted block XORed with the IV.
                        outBuffer[(i * 4) + j] = (byte) (block[j][i] ^ cipher.iv[(i * 4) + j]);
                    }
                }

                // Remaining blocks
                for (t = 1; t < numBlocks; t++) {
                    for (i = 0; i < cipher.blockLen / 32; i++) {
                        for (j = 0; j < 4; j++) {
                            byte temp = (byte) input[(i * 4) + j + (t * (cipher.blockLen / 8))];
                            block[j][i] = temp;
                        }
                    }

                    RijndaelAlg.rijndaelDecrypt(block, key.keyLen, cipher.blockLen, key.keySched);
                    for (i = 0; i < cipher.blockLen / 32; i++) {
                        for (j = 0; j < 4; j++) {
                            // Each later block is XORed with the previous ciphertext block, read
                            // from input at offset (t-1)*blockLen/8.
                            outBuffer[(i * 4) + j + (t * (cipher.blockLen / 8))] = (byte) (block[j][i] ^ input[(i * 4)
                                    + j
                                    + ((t - 1) * (cipher.blockLen / 8))]);
                        }
                    }
                }
                break;
            case MODE_ECB:
                // Each block is decrypted on its own, with no chaining and no use of the IV.
                for (t = 0; t < numBlocks; t++) {
                    for (i = 0; i < cipher.blockLen / 32; i++) {
                        for (j = 0; j < 4; j++) {
                            byte temp = (byte) input[(i * 4) + j + (t * (cipher.blockLen / 8))];
                            block[j][i] = temp;
                        }
                    }
                    RijndaelAlg.rijndaelDecrypt(block, key.keyLen, cipher.blockLen, key.keySched);
                    for (i = 0; i < cipher.blockLen / 32; i++) {
                        for (j = 0; j < 4; j++) {
                            outBuffer[(i * 4) + j + (t * (cipher.blockLen / 8))] = block[j][i];
                        }
                    }
                }
                break;
            default:
                RijndaelApi.handleError(RijndaelApi.BAD_CIPHER_STATE);
                return -1;
        }

        return numBlocks * cipher.blockLen;
    }

    /**
     * Returns the encrypted size of the input argument passed.
     * 
     * @throws EncryptionException
     *         Any API error.
     */
    public static int blockEncrypt(final CipherInstance cipher, final KeyInstance key, final byte[] input,
            final int inLen, final byte[] outBuffer) throws EncryptionException {
        // * Works for block sizes and key lengths of 128, 192 or 256 bits
        // * in CBC or ECB mode.

        byte[][] block = { new byte[RijndaelApi.MAX_BC], new byte[RijndaelApi.MAX_BC], new byte[RijndaelApi.MAX_BC],
                new byte[RijndaelApi.MAX_BC] };
        int i = 0;
        int j = 0;
        int numBlocks = 0;
        int t = 0;

        // Return error if there is no key or it is not an encryption key
        if ((key == null) || (key.direction != RijndaelApi.DIR_ENCRYPT)) {
            RijndaelApi.handleError(RijndaelApi.BAD_KEY_MAT);
            return -1;
        }

        // check the keysize
        if ((key.keyLen != 128) && (key.keyLen != 192) && (key.keyLen != 256)) {
            RijndaelApi.handleError(RijndaelApi.BAD_KEY_MAT);
            return -1;
        }

        // Check the mode and block sizes
        if (cipher == null
                || ((cipher.mode != RijndaelApi.MODE_ECB) && (cipher.mode != RijndaelApi.MODE_CBC) && (cipher.mode != RijndaelApi.MODE_CFB1))
                || ((cipher.blockLen != 128) && (cipher.blockLen != 192) && (cipher.blockLen != 256))) {
            RijndaelApi.handleError(RijndaelApi.BAD_CIPHER_STATE);
            return -1;
        }

        // Number of blocks
        numBlocks = inLen / cipher.blockLen;

        switch (cipher.mode) {
            case MODE_CBC:

                // The IV is loaded into block only once. After each encryption, block holds that
                // ciphertext, which the next pass XORs with the next plaintext, so chaining needs
                // no reload.
                for (i = 0; i < cipher.blockLen / 32; i++) {
                    for (j = 0; j < 4; j++) {
                        byte temp = (byte) cipher.iv[(i * 4) + j];
                        block[j][i] = temp;
                    }
                }

                for (t = 0; t < numBlocks; t++) {
                    for (i = 0; i < cipher.blockLen / 32; i++) {
                        for (j = 0; j < 4; j++) {
                            block[j][i] ^= (byte) input[(i * 4) + j + (t * (cipher.blockLen / 8))];
                        }
                    }
                    RijndaelAlg.rijndaelEncrypt(block, key.keyLen, cipher.blockLen, key.keySched);

                    for (i = 0; i < cipher.blockLen / 32; i++) {
                        for (j = 0; j < 4; j++) {
                            outBuffer[(i * 4) + j + (t * (cipher.blockLen / 8))] = block[j][i];
                        }
                    }
                }
                break;
            case MODE_ECB:
                // Each block is encrypted on its own from fresh input; the IV is not used.
                for (t = 0; t < numBlocks; t++) {
                    for (i = 0; i < cipher.blockLen / 32; i++) {
                        for (j = 0; j < 4; j++) {
                            byte temp = (byte) input[(i * 4) + j + (t * (cipher.blockLen / 8))];
                            block[j][i] = temp;
                        }
                    }
                    RijndaelAlg.rijndaelEncrypt(block, key.keyLen, cipher.blockLen, key.keySched);
                    for (i = 0; i < cipher.blockLen / 32; i++) {
                        for (j = 0; j < 4; j++) {
                            outBuffer[(i * 4) + j + (t * (cipher.blockLen / 8))] = block[j][i];
                        }
                    }
                }
                break;
            default:
                RijndaelApi.handleError(RijndaelApi.BAD_CIPHER_STATE);
                return -1;
        }
        return numBlocks * cipher.blockLen;
    }

    /**
     * Initialize the cipher mode and IV.
     */
    public static void cipherInit(final CipherInstance cipher, final byte mode, final byte[] isaivIn)
            throws EncryptionException {
        if ((mode != RijndaelApi.MODE_ECB) && (mode != RijndaelApi.MODE_CBC) && (mode != RijndaelApi.MODE_CFB1)) {
            RijndaelApi.handleError(RijndaelApi.BAD_CIPHER_MODE);
            return;
        }

        // mode is stored before the IV is parsed, so a bad hex digit leaves the new mode set with
        // only part of the IV written.
        cipher.mode = mode;

        if (isaivIn != null) {
            // Reads blockLen/8 bytes from two hex characters each, high digit first, in upper or
            // lower case. For example, '3','F' gives high 3 and low 15, and (3<<4)^15 = 0x3F.
            // While blockLen is still 0, the loop does nothing.
            for (int j = 0; j < cipher.blockLen / 8; j++) {
                int high;
                if ((isaivIn[j * 2] >= '0') && (isaivIn[j * 2] <= '9')) {
                    high = isaivIn[j * 2] - '0';
                } else if ((isaivIn[j * 2] >= 'a') && (isaivIn[j * 2] <= 'f')) {
                    high = isaivIn[j * 2] - 'a' + 10;
                } else if ((isaivIn[j * 2] >= 'A') && (isaivIn[j * 2] <= 'F')) {
                    high = isaivIn[j * 2] - 'A' + 10;
                } else {
                    RijndaelApi.handleError(RijndaelApi.BAD_CIPHER_INSTANCE);
                    return;
                }

                int low;
                if ((isaivIn[(j * 2) + 1] >= '0') && (isaivIn[(j * 2) + 1] <= '9')) {
                    low = isaivIn[(j * 2) + 1] - '0';
                } else if ((isaivIn[(j * 2) + 1] >= 'a') && (isaivIn[(j * 2) + 1] <= 'f')) {
                    low = isaivIn[(j * 2) + 1] - 'a' + 10;
                } else if ((isaivIn[(j * 2) + 1] >= 'A') && (isaivIn[(j * 2) + 1] <= 'F')) {
                    low = isaivIn[(j * 2) + 1] - 'A' + 10;
                } else {
                    RijndaelApi.handleError(RijndaelApi.BAD_CIPHER_INSTANCE);
                    return;
                }

                cipher.iv[j] = (byte) ((high << 4) ^ low);
            }
        } else {
            // With no IV text, the first blockLen/8 IV bytes are set to zero.
            for (int i = 0; i < cipher.blockLen / 8; i++) {
                cipher.iv[i] = 0;
            }
        }
    }

    /**
     * Throws an EncryptionException for the given API error code.
     */
    private static void handleError(final int error) throws EncryptionException {
        AREString errorMessage;
        switch (error) {
            case BAD_KEY_DIR:
                errorMessage = new AREString(new char[] {});
                break;
            case BAD_KEY_MAT:
                errorMessage = new AREString(new char[] {});
                break;
            case BAD_KEY_INSTANCE:
                errorMessage = new AREString(new char[] {});
                break;
            case BAD_CIPHER_MODE:
                errorMessage = new AREString(new char[] {});
                break;
            case BAD_CIPHER_STATE:
                errorMessage = new AREString(new char[] {});
                break;
            case BAD_CIPHER_INSTANCE:
                errorMessage = new AREString(new char[] {});
                break;
            default:
                errorMessage = new AREString("Unknown API error: " + error);
        }
        throw new EncryptionException(errorMessage);
    }

    /**
     * Initialize the key.
     */
    public static void makeKey(final KeyInstance key, final byte direction, final int keyLen, final String keyMat)
            throws EncryptionException {
        byte[][] block = { new byte[RijndaelApi.MAX_BC], new byte[RijndaelApi.MAX_BC], new byte[RijndaelApi.MAX_BC],
                new byte[RijndaelApi.MAX_BC] };
        int i = 0;

        if (key == null) {
            RijndaelApi.handleError(RijndaelApi.BAD_KEY_INSTANCE);
            return;
        }

        // direction and keyLen are stored as soon as they are validated, so a later key-material
        // error still leaves them updated on key.
        if (direction == RijndaelApi.DIR_ENCRYPT || direction == RijndaelApi.DIR_DECRYPT) {
            key.direction = direction;
        } else {
            RijndaelApi.handleError(RijndaelApi.BAD_KEY_DIR);
            return;
        }

        if (keyLen == 128 || keyLen == 192 || keyLen == 256) {
            key.keyLen = keyLen;
        } else {
            RijndaelApi.handleError(RijndaelApi.BAD_KEY_MAT);
            return;
        }

        // A null or blank keyMat keeps the keyMaterial array the key already holds.
        if ((keyMat != null) && (keyMat.trim().length() > 0)) {
            key.keyMaterial = keyMat.getBytes(RijndaelApi.CHARSET);
        }

        // Parses keyLen/8 bytes at two hex characters each, so 128 bits needs 32 characters. Byte
        // i goes to row i%4, column i/4 (i=5 gives block[1][1]), the same column order as the data
        // blocks. block starts zeroed and each cell is written once, so the '=' and '^=' forms for
        // the high nibble give the same value. The low nibble is XORed into the empty lower four
        // bits.
        for (i = 0; i < key.keyLen / 8; i++) {
            if ((key.keyMaterial[i * 2] >= '0') && (key.keyMaterial[i * 2] <= '9')) {
                block[i % 4][i / 4] = (byte) ((key.keyMaterial[i * 2] - '0') << 4);
            } else if ((key.keyMaterial[i * 2] >= 'a') && (key.keyMaterial[i * 2] <= 'f')) {
                block[i % 4][i / 4] ^= (byte) ((key.keyMaterial[i * 2] - 'a' + 10) << 4);
            } else if ((key.keyMaterial[i * 2] >= 'A') && (key.keyMaterial[i * 2] <= 'F')) {
                block[i % 4][i / 4] = (byte) ((key.keyMaterial[i * 2] - 'A' + 10) << 4);
            } else {
                RijndaelApi.handleError(RijndaelApi.BAD_KEY_MAT);
                return;
            }
            if ((key.keyMaterial[(i * 2) + 1] >= '0') && (key.keyMaterial[(i * 2) + 1] <= '9')) {
                block[i % 4][i / 4] ^= (byte) (key.keyMaterial[(i * 2) + 1] - '0');
            } else if ((key.keyMaterial[(i * 2) + 1] >= 'a') && (key.keyMaterial[(i * 2) + 1] <= 'f')) {
                block[i % 4][i / 4] ^= (byte) (key.keyMaterial[(i * 2) + 1] - 'a' + 10);
            } else if ((key.keyMaterial[(i * 2) + 1] >= 'A') && (key.keyMaterial[(i * 2) + 1] <= 'F')) {
                block[i % 4][i / 4] ^= (byte) (key.keyMaterial[(i * 2) + 1] - 'A' + 10);
            } else {
                RijndaelApi.handleError(RijndaelApi.BAD_KEY_MAT);
                return;
            }
        }

        // Expands the parsed key into key.keySched using key.blockLen as it stands now.
        RijndaelAlg.rijndaelKeySched(block, key.keyLen, key.blockLen, key.keySched);
    }
}
