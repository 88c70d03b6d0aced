/*
 * Implements AES (Rijndael with a 128-bit block) in ECB and CBC modes over byte arrays and UTF-8
 * strings, with Base64 wrappers for text. Every public method funnels into Encrypt or Decrypt.
 * These build a round-key schedule from the hex key string through MakeKey, set up the IV via
 * RijndaelApi.initCipher, then run Rijndael block by block through encryptBlock and decryptBlock.
 * Plaintext is zero-padded to whole 16-byte blocks, and DecryptString trims that padding at the
 * first NUL character. Setup and block failures surface as unchecked rethrows through sneakyThrow
 * rather than declared exceptions.
 */
package com.zenrivio.android.encryption;

import android.util.Base64;

import com.zenrivio.android.debug.McLog;

import java.io.UnsupportedEncodingException;

public class AESEncryption {
    /**
     * byteVal is passed straight to RijndaelApi.initCipher as the mode, so 1 and 2 must stay equal
     * to its MODE_ECB and MODE_CBC; the Encrypt and Decrypt switches also branch on these same
     * numbers.
     */
    public enum EncryptionMode
    {
        EModeECB((byte) 1),
        EModeCBC((byte) 2);

        public byte byteVal;

        EncryptionMode(byte modeValue)
        {
            this.byteVal = modeValue;
        }
    };
    /**
     * byteVal is stored in keyInstance.direction, and Encrypt and Decrypt compare against it to
     * confirm the schedule was built for their direction before using it.
     */
    public enum Direction
    {
        EEncrypt((byte) 0),
        EDecrypt((byte) 1);

        public byte byteVal;

        Direction(byte directionValue)
        {
            this.byteVal = directionValue;
        }
    };

    /**
     * Block size in bits for every cipher and key schedule here: 128 gives 16-byte blocks, BC of 4
     * columns, and fills exactly the 16-byte IV array of cipherInstance.
     */
    private static final int BITSPERBLOCK = 128;

    /**
     * The key must be 32, 48 or 64 hex digits (128, 192 or 256 bits); overloads without an iv
     * behave as if thirty-two '0' hex digits were passed.
     */
    public static byte[] CBCEncrypt(String dataToEncrypt, String key) throws UnsupportedEncodingException {
        return EncryptString(dataToEncrypt, key, null, EncryptionMode.EModeCBC);
    }

    public static byte[] CBCEncrypt(String dataToEncrypt, String key, String iv) throws UnsupportedEncodingException {
        return EncryptString(dataToEncrypt, key, iv, EncryptionMode.EModeCBC);
    }

    public static String CBCEncryptAndBase64EncodeString(String dataToEncrypt, String key) throws UnsupportedEncodingException {
        return CBCEncryptAndBase64EncodeString(dataToEncrypt, key, null);
    }

    /**
     * A given iv must hold at least 32 hex digits, because initCipher reads one digit pair for
     * each of the 16 IV bytes; NO_WRAP keeps the Base64 output on one line.
     */
    public static String CBCEncryptAndBase64EncodeString(String dataToEncrypt, String key, String iv) throws UnsupportedEncodingException {
        byte[] result = EncryptString(dataToEncrypt, key, iv, EncryptionMode.EModeCBC);
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    public static String CBCEncryptAndBase64Encode(byte[] dataToEncrypt, String key) {
        return CBCEncryptAndBase64Encode(dataToEncrypt, key, null);
    }

    public static String CBCEncryptAndBase64Encode(byte[] dataToEncrypt, String key, String iv)  {
        byte[] result = Encrypt(dataToEncrypt, key, iv, EncryptionMode.EModeCBC);
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    /**
     * Unlike the byte-returning decrypt methods, these decode the result as UTF-8 and cut it at
     * the first NUL, which removes the zero padding Encrypt added.
     */
    public static String CBCDecrypt(byte[] dataToDecrypt, String password) throws UnsupportedEncodingException {
        return DecryptString(dataToDecrypt, password, null, EncryptionMode.EModeCBC);
    }

    public static String CBCDecrypt(byte[] dataToDecrypt, String password, String iv) throws UnsupportedEncodingException {
        return DecryptString(dataToDecrypt, password, iv, EncryptionMode.EModeCBC);
    }

    public static String CBCBase64DecodeAndDecryptString(String encodedAndCryptedString, String password) throws UnsupportedEncodingException {
        return CBCBase64DecodeAndDecryptString(encodedAndCryptedString, password, null);
    }

    /**
     * The Base64 text is decoded first and then handed to CBCDecrypt, so the same key and iv used
     * for encryption must be supplied.
     */
    public static String CBCBase64DecodeAndDecryptString(String encodedAndCryptedString, String password, String iv) throws UnsupportedEncodingException {
        byte[] result = Base64.decode(encodedAndCryptedString, Base64.DEFAULT);
        return CBCDecrypt(result,password, iv);
    }

    public static byte[] CBCBase64DecodeAndDecrypt(String encodedAndCryptedString, String password)  {
        return CBCBase64DecodeAndDecrypt(encodedAndCryptedString, password, null);
    }

    /**
     * Returns the whole decrypted buffer, trailing zero padding included, since no string trimming
     * happens on this path.
     */
    public static byte[] CBCBase64DecodeAndDecrypt(String encodedAndCryptedString, String password, String iv)  {
        byte[] result = Base64.decode(encodedAndCryptedString, Base64.DEFAULT);
        return Decrypt(result,password, iv, EncryptionMode.EModeCBC);
    }

    public static byte[] CBCDecryptData(byte[] encryptedByte, String password)  {
        return Decrypt(encryptedByte,password, null, EncryptionMode.EModeCBC);
    }

    public static byte[] CBCEncryptData(byte[] dataToEncrypt, String key) {
        return Encrypt(dataToEncrypt, key, null, EncryptionMode.EModeCBC);
    }

    /**
     * Checks that keyMaterial is an even number of hex digits giving 128, 192 or 256 bits, then
     * expands it into the round-key schedule of a new keyInstance. For example, a 32-digit key
     * gives keyLen 128, KC 4, BC 4 and 10 rounds, so 44 four-byte columns are generated. Bad
     * length or non-hex characters throw a checked Exception, which the callers rethrow unchecked.
     */
    private static RijndaelApi.keyInstance MakeKey(String keyMaterial, Direction direction) throws Exception {
        int j;
        RijndaelApi.keyInstance rijndaelKeyInstance = new RijndaelApi.keyInstance();

        /* Check keyMaterial length */
        if (keyMaterial.length() % 2 != 0) {
            throw new Exception("Bad key material length");
        }

        /* Check keyMaterial contents */
        boolean charAllValid = true;
        // Only 0-9, a-f and A-F pass, the same ranges the nibble parser below converts, so valid
        // input never reaches that parser's early returns.
        for (int i = 0; i < keyMaterial.length(); i++) {
            char c = keyMaterial.charAt(i);
            if ((c >= 'A' && c <= 'F') || (c >= '0' && c <= '9') || (c >= 'a' && c <= 'f')) {
                continue;
            } else {
                charAllValid = false;
                break;
            }
        }

        if (!charAllValid) throw new Exception("Bad key material data");

        /* Check keyLen */
        int _keyLen = keyMaterial.length() << 2;
        // Each hex digit is four bits, so shifting the digit count left by 2 multiplies it by 4:
        // 32 digits give 128, 48 give 192, 64 give 256, while an even count such as 40 (160 bits)
        // is rejected here.
        if (_keyLen != 128 && _keyLen != 192 && _keyLen != 256) {
            throw new Exception("Bad key material length");
        }

        rijndaelKeyInstance.blockLen = BITSPERBLOCK;

        byte[] _keyMaterial = null;

        int _direction = direction.byteVal;

        int i;
        // W holds the raw key as a 4-row matrix with 8 columns, enough for a 256-bit key (32 bytes
        // = 4 x 8).
        byte[][] W = new byte[4][];

        for (int i2 = 0; i2 < 4; i2++) {
            W[i2] = new byte[8];
        }

        /* initialize key schedule: */

        if (_direction == Direction.EEncrypt.byteVal) {
            rijndaelKeyInstance.direction = Direction.EEncrypt.byteVal;
        } else if (_direction == Direction.EDecrypt.byteVal) {
            rijndaelKeyInstance.direction = Direction.EDecrypt.byteVal;
        } else {
            return rijndaelKeyInstance;
        }

        if (_keyLen == 128 || _keyLen == 192 || _keyLen == 256) {
            rijndaelKeyInstance.keyLen = _keyLen;
        } else return rijndaelKeyInstance;

        if (keyMaterial.trim().length() > 0) {
            // getBytes gives the ASCII codes of the hex digits; the loop below turns each pair of
            // codes into one binary key byte.
            _keyMaterial = keyMaterial.getBytes();
            rijndaelKeyInstance.keyMaterial = _keyMaterial;
        }

        // keyLen / 8 is the key length in bytes; digits 2*i2 and 2*i2+1 become the high and low
        // nibble of byte i2.
        for (int i2 = 0; i2 < (rijndaelKeyInstance.keyLen / 8); i2++) {
            byte byteTemp;
            if (rijndaelKeyInstance.keyMaterial[2 * i2] >= 0x30 && rijndaelKeyInstance.keyMaterial[2 * i2] <= 0x39) {
                byteTemp = (byte) (rijndaelKeyInstance.keyMaterial[2 * i2] - 0x30);
            } else if (rijndaelKeyInstance.keyMaterial[2 * i2] >= 0x61 && rijndaelKeyInstance.keyMaterial[2 * i2] <= 0x66) {
                byteTemp = (byte) (rijndaelKeyInstance.keyMaterial[2 * i2] - 0x61 + 10);
            } else if (rijndaelKeyInstance.keyMaterial[2 * i2] >= 0x41 && rijndaelKeyInstance.keyMaterial[2 * i2] <= 0x46) {
                byteTemp = (byte) (rijndaelKeyInstance.keyMaterial[2 * i2] - 0x41 + 10);
            } else {
                return rijndaelKeyInstance;
            }

            byte lowNibble;
            if (rijndaelKeyInstance.keyMaterial[2 * i2 + 1] >= 0x30 && rijndaelKeyInstance.keyMaterial[2 * i2 + 1] <= 0x39) {
                lowNibble = (byte) (rijndaelKeyInstance.keyMaterial[(2 * i2) + 1] - 0x30);
            } else if (rijndaelKeyInstance.keyMaterial[2 * i2 + 1] >= 0x61 && rijndaelKeyInstance.keyMaterial[2 * i2 + 1] <= 0x66) {
                lowNibble = (byte) (rijndaelKeyInstance.keyMaterial[(2 * i2) + 1] - 0x61 + 10);
            } else if (rijndaelKeyInstance.keyMaterial[2 * i2 + 1] >= 0x41 && rijndaelKeyInstance.keyMaterial[2 * i2 + 1] <= 0x46) {
                lowNibble = (byte) (rijndaelKeyInstance.keyMaterial[(2 * i2) + 1] - 0x41 + 10);
            } else {
                return rijndaelKeyInstance;
            }

            // Byte i2 lands in row i2 % 4, column i2 / 4, so the matrix fills column by column;
            // the digits "3f" at position 5 give 0x30 ^ 0x0f = 0x3f in row 1, column 1.
            W[i2 % 4][i2 / 4] = (byte) ((byteTemp << 4) ^ lowNibble);
        }

        int key_bits = rijndaelKeyInstance.keyLen;
        int block_bits = rijndaelKeyInstance.blockLen;
        byte[][][] keySched = rijndaelKeyInstance.keySched;

        Util.CheckArray(W, 4, 8);
        Util.CheckArray(keySched, 15, 4, 8);

        byte[][] tk = new byte[4][];
        for (i = 0; i < 4; i++) {
            tk[i] = new byte[8];
        }

        // KC is the key length in 32-bit columns and BC the block length in columns; both bound
        // the loops that fill and copy the schedule.
        int KC;
        switch (key_bits) {
            case 128:
                KC = 4;
                break;
            case 192:
                KC = 6;
                break;
            case 256:
                KC = 8;
                break;
            default:
                return rijndaelKeyInstance;
        } // switch

        int BC;
        switch (block_bits) {
            case 128:
                BC = 4;
                break;
            case 192:
                BC = 6;
                break;
            case 256:
                BC = 8;
                break;
            default:
                return rijndaelKeyInstance;
        } // switch

        // The round count follows the larger of key and block size; with the fixed 128-bit block
        // the key size alone decides it.
        if (key_bits < block_bits) key_bits = block_bits;

        int ROUNDS;
        switch (key_bits) {
            case 128:
                ROUNDS = 10;
                break;
            case 192:
                ROUNDS = 12;
                break;
            case 256:
                ROUNDS = 14;
                break;
            default:
                return rijndaelKeyInstance;
        } // switch

        // tk is a working copy of the key columns, rewritten in place on each pass of the
        // expansion while W keeps the original key.
        for (j = 0; j < KC; j++)
            for (i = 0; i < 4; i++)
                tk[i][j] = W[i][j];

        /* round 0: */
        int t = 0;
        // Expanded column t goes to round t / BC, column t % BC; with BC 4, column 5 lands in
        // round 1, column 1. The t bound stops once (ROUNDS + 1) * BC columns exist.
        for (j = 0; j < KC && t < (ROUNDS + 1) * BC; j++, t++)
            for (i = 0; i < 4; i++)
                keySched[t / BC][i][t % BC] = tk[i][j];

        /* while not enough round key material has been generated, calculate new key columns: */
        int rConPointer = 0;
        // Each pass derives KC new columns from the previous KC. The first column is XORed with
        // the S-box of the last column rotated up one row, plus a round constant in row 0, and
        // each later column is XORed with its predecessor. Signed bytes are shifted into 0..255
        // before indexing S.
        while (t < (ROUNDS + 1) * BC) {
            for (i = 0; i < 4; i++) {
                // bytes are signed; shift into 0..255 for the S-box lookup
                int sIndex = tk[(i + 1) % 4][KC - 1];
                if (sIndex < 0) sIndex += 256;
                tk[i][0] ^= Constants.S[sIndex];
            }
            // rConPointer advances once per pass, so every pass uses the next round constant.
            tk[0][0] ^= Constants.rcon[rConPointer++];
            // 256-bit keys get an extra S-box substitution on the middle column (index 4) before
            // the remaining columns are chained.
            if (KC == 8) {
                for (j = 1; j < KC / 2; j++)
                    for (i = 0; i < 4; i++)
                        tk[i][j] ^= tk[i][j - 1];
                for (i = 0; i < 4; i++) {
                    int sIndex = tk[i][KC / 2 - 1];
                    if (sIndex < 0) sIndex += 256;
                    tk[i][KC / 2] ^= Constants.S[sIndex];
                }
                for (j = (KC / 2) + 1; j < KC; j++)
                    for (i = 0; i < 4; i++)
                        tk[i][j] ^= tk[i][j - 1];
            } else {
                for (j = 1; j < KC; j++)
                    for (i = 0; i < 4; i++)
                        tk[i][j] ^= tk[i][j - 1];
            }
            /* copy values into round key array: */
            for (j = 0; j < KC && t < (ROUNDS + 1) * BC; j++, t++)
                for (i = 0; i < 4; i++)
                    keySched[t / BC][i][t % BC] = tk[i][j];
        }

        return rijndaelKeyInstance;

    }

    /**
     * UTF-8 here matches the UTF-8 decoding in DecryptString, so text round-trips unless it
     * contains a NUL character, where decryption cuts it off.
     */
    private static byte[] EncryptString(String dataToEncrypt, String key, String iv, EncryptionMode mode) throws UnsupportedEncodingException {
        byte[] stringAsBytes = dataToEncrypt.getBytes("UTF-8");
        return Encrypt(stringAsBytes, key, iv, mode);
    }

    private static byte[] Encrypt(byte[] dataToEncrypt, String keyMaterial, String iv, EncryptionMode mode) {

        byte[] pt = dataToEncrypt;
        int i;
        int j;
        int blockCt;

        RijndaelApi.keyInstance keyInstance;
        try {
            keyInstance = MakeKey(keyMaterial, Direction.EEncrypt);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }

        // blockLen must be set before initCipher, which parses blockLen / 8 IV bytes; left at 0,
        // no IV bytes would be read.
        RijndaelApi.cipherInstance cipherInstance = new RijndaelApi.cipherInstance();
        cipherInstance.blockLen = BITSPERBLOCK;

        byte[] _iv = null;
        // A null or blank iv leaves _iv null, and initCipher then fills the IV with zeros.
        if (iv != null && iv.trim().length() > 0) {
            _iv = iv.getBytes();
        }

        int _modeResult = RijndaelApi.initCipher(cipherInstance, mode.byteVal, _iv);
        // initCipher returns 1 on success and a negative code otherwise, for example -7 for a
        // non-hex IV digit.
        if (_modeResult != 1) {
            try {
                throw new Exception("Error initializing cipher");
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        // Rounds up to whole 16-byte blocks: 20 bytes give blockCt 2, so pt is 32 bytes with the
        // last 12 left zero. A length that is already a multiple of 16 adds no block, and empty
        // input yields an empty result.
        blockCt = (dataToEncrypt.length / 16);
        if (dataToEncrypt.length % 16 != 0) {
            blockCt = blockCt + 1;
        }

        int QTY_BITS = blockCt << 7;
        pt = new byte[QTY_BITS / 8];
        System.arraycopy(dataToEncrypt, 0, pt, 0, dataToEncrypt.length);


        byte[] ct = null;
        int _blockSize = blockCt;

        ct = new byte[_blockSize << 4];
        byte[][] temp = new byte[4][];
        for (i = 0; i < 4; i++) {
            temp[i] = new byte[8];
        }

        // If the key or cipher parameters fail any of these checks, ct is returned still all zero.
        if (keyInstance != null && keyInstance.direction == Direction.EEncrypt.byteVal) {

            if (keyInstance.keyLen != 128 && keyInstance.keyLen != 192 && keyInstance.keyLen != 256)
                return ct;
            if (cipherInstance.mode != 1 && cipherInstance.mode != 2 && cipherInstance.mode != 3)
                return ct;
            if (cipherInstance.blockLen != 128 && cipherInstance.blockLen != 192 && cipherInstance.blockLen != 256)
                return ct;

            // QTY_BITS is blockCt * 128, so this equals blockCt.
            int blocksRemaining = QTY_BITS / cipherInstance.blockLen;

            switch (cipherInstance.mode) {
                case 1: // EModeECB:

                    // Each 16-byte block is loaded column-major: byte i*4 + j goes to temp row j,
                    // column i, so bytes 0-3 fill column 0. Results are written back the same way.
                    for (int block1 = 0; block1 < blocksRemaining; block1++) {
                        for (i = 0; i < cipherInstance.blockLen / 32; i++) {
                            for (j = 0; j < 4; j++) {
                                temp[j][i] = (byte) pt[(i * 4 + cipherInstance.blockLen / 8 * block1 + j)];
                            }
                        }
                        encryptBlock(temp, keyInstance, cipherInstance.blockLen);
                        for (i = 0; i < cipherInstance.blockLen / 32; i++) {
                            for (j = 0; j < 4; j++) {
                                ct[(i * 4 + cipherInstance.blockLen / 8 * block1 + j)] = temp[j][i];
                            }
                        }
                    }

                    break;
                case 2: // EModeCBC:

                    // temp starts as the IV; after each block it holds that block's ciphertext, so
                    // XORing the next plaintext into it does the CBC chaining without a separate
                    // buffer.
                    for (i = 0; i < cipherInstance.blockLen / 32; i++) {
                        for (j = 0; j < 4; j++) {
                            temp[j][i] = (byte) cipherInstance.IV[i * 4 + j];
                        }
                    }

                    for (int block1 = 0; block1 < blocksRemaining; block1++) {
                        for (i = 0; i < cipherInstance.blockLen / 32; i++) {
                            for (j = 0; j < 4; j++) {
                                temp[j][i] ^= (byte) pt[(i * 4 + cipherInstance.blockLen / 8 * block1 + j)];
                            }
                        }
                        encryptBlock(temp, keyInstance, cipherInstance.blockLen);
                        for (i = 0; i < cipherInstance.blockLen / 32; i++) {
                            for (j = 0; j < 4; j++) {
                                ct[(i * 4 + cipherInstance.blockLen / 8 * block1 + j)] = temp[j][i];
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return ct;
    }

    /**
     * Decoding is cut at the first NUL, which strips Encrypt's zero padding; if the first NUL is
     * at index 0 the string is kept whole.
     */
    private static String DecryptString(byte[] dataToDecrypt, String key, String iv, EncryptionMode mode) throws UnsupportedEncodingException {
        byte[] decryptedBytes = Decrypt(dataToDecrypt, key, iv, mode);
        String decryptedString = new String(decryptedBytes, "UTF-8");
        int firstNull = decryptedString.indexOf('\0');
        if (firstNull > 0) {
            decryptedString = decryptedString.substring(0, firstNull);
        }

        return decryptedString;
    }

    /**
     * Mirrors Encrypt with a decryption schedule. The output is as long as the input, and bytes
     * past the last whole 16-byte block stay zero; 40 input bytes give 2 decrypted blocks followed
     * by 8 zero bytes.
     */
    private static byte[] Decrypt(byte[] dataToDecrypt, String keyMaterial, String iv, EncryptionMode mode) {

        byte[] pt = null;
        int i;
        int j;

        RijndaelApi.keyInstance keyInstance;
        try {
            keyInstance = MakeKey(keyMaterial, Direction.EDecrypt);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }

        RijndaelApi.cipherInstance cipherInstance = new RijndaelApi.cipherInstance();
        cipherInstance.blockLen = BITSPERBLOCK;

        byte[] _iv = null;
        if (iv != null && iv.trim().length() > 0) {
            _iv = iv.getBytes();
        }

        int _modeResult = RijndaelApi.initCipher(cipherInstance, mode.byteVal, _iv);
        if (_modeResult != 1) {
            try {
                throw new Exception("Error initializing cipher");
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        int QTY_BYTES = dataToDecrypt.length;
        int QTY_BITS = QTY_BYTES << 3;


        pt = new byte[QTY_BYTES];
        int _blocksRemaining = (QTY_BITS / cipherInstance.blockLen);
        byte[][] temp = new byte[4][];
        for (i = 0; i < 4; i++) {
            temp[i] = new byte[8];
        }

        // These checks require a schedule built by MakeKey for decryption at the same 128-bit
        // block length; otherwise pt is returned all zero.
        if (keyInstance != null && keyInstance.direction != Direction.EEncrypt.byteVal && cipherInstance.blockLen == keyInstance.blockLen && keyInstance.direction == Direction.EDecrypt.byteVal) {

            if (keyInstance.keyLen != 128 && keyInstance.keyLen != 192 && keyInstance.keyLen != 256)
                return pt;

            if ((cipherInstance.mode != 1 && cipherInstance.mode != 2 && cipherInstance.mode != 3))
                return pt;
            if ((cipherInstance.blockLen != 128 && cipherInstance.blockLen != 192 && cipherInstance.blockLen != 256))
                return pt;


            switch (cipherInstance.mode) {
                case 1: // ModeECB:

                    for (int block = 0; block < _blocksRemaining; block++) {
                        for (i = 0; i < cipherInstance.blockLen / 32; i++) {
                            for (j = 0; j < 4; j++) {
                                temp[j][i] = (byte) dataToDecrypt[(i * 4 + cipherInstance.blockLen / 8 * block + j)];
                            }
                        }
                        decryptBlock(temp, keyInstance, cipherInstance.blockLen);
                        for (i = 0; i < cipherInstance.blockLen / 32; i++) {
                            for (j = 0; j < 4; j++) {
                                pt[(i * 4 + cipherInstance.blockLen / 8 * block + j)] = temp[j][i];
                            }
                        }
                    }

                    break;
                case 2: // EModeCBC:
                    // The first CBC block is XORed with the IV. This step reads the first 16 input
                    // bytes whatever _blocksRemaining is, so CBC input needs at least one whole
                    // block.
                    for (i = 0; i < cipherInstance.blockLen / 32; i++) {
                        for (j = 0; j < 4; j++) {
                            temp[j][i] = (byte) dataToDecrypt[i * 4 + j];
                        }
                    }
                    decryptBlock(temp, keyInstance, cipherInstance.blockLen);
                    for (i = 0; i < cipherInstance.blockLen / 32; i++) {
                        for (j = 0; j < 4; j++) {
                            pt[i * 4 + j] = (byte) (temp[j][i] ^ cipherInstance.IV[i * 4 + j]);
                        }
                    }

                    // Each later block is XORed with the preceding ciphertext block: (blockLen *
                    // 4) / 32 is 16 bytes back, so output byte 16 pairs with input byte 0.
                    for (int block = 1; block < _blocksRemaining; block++) {
                        for (i = 0; i < cipherInstance.blockLen / 32; i++) {
                            for (j = 0; j < 4; j++) {
                                byte b = (byte) dataToDecrypt[(i * 4 + cipherInstance.blockLen / 8 * block + j)];
                                if (block == 2 && j == 0 && i == 4)
                                    McLog.INSTANCE.d("Here", "" + b);
                                temp[j][i] = b;
                            }
                        }

                        decryptBlock(temp, keyInstance, cipherInstance.blockLen);


                        for (i = 0; i < cipherInstance.blockLen / 32; i++) {
                            for (j = 0; j < 4; j++) {
                                pt[(cipherInstance.blockLen / 8) * block + (i * 4) + j] = (byte) (temp[j][i] ^ dataToDecrypt[(cipherInstance.blockLen / 8) * block + (i * 4) + j - (cipherInstance.blockLen * 4) / 32]);
                            }
                        }
                    }


                    break;
                default:
                    break;
            }
        }
        return pt;
    }

    /** One Rijndael block in place; a failure is rethrown unchecked, like the key and cipher setup above. */
    private static void encryptBlock(byte[][] block, RijndaelApi.keyInstance key, int blockLen) {
        try {
            Rijndael.encrypt(block, key.keyLen, blockLen, key.keySched);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static void decryptBlock(byte[][] block, RijndaelApi.keyInstance key, int blockLen) {
        try {
            Rijndael.decrypt(block, key.keyLen, blockLen, key.keySched);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Casting to the inferred type parameter lets a checked Throwable escape methods that do not
     * declare it. Callers write "throw sneakyThrow(t)" so the compiler sees that path end, though
     * the method itself never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
