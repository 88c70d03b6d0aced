/*
 * Runs the Rijndael block cipher in place on a state of 4 rows by up to 8 byte columns, for block
 * sizes of 128, 192 or 256 bits, using a caller-supplied table of 15 expanded round keys. encrypt
 * and decrypt both validate the array shapes. They take the column count Nb from the block size
 * and the round count Nr from the larger of block and key size. Both then drive the shared helpers
 * addRoundKey, substituteBytes and shiftRows, plus gmul-based column mixing, over the same state
 * array. The helpers touch only the first Nb columns, while CheckArray requires 8 columns, so one
 * layout serves every block size.
 */
package com.zenrivio.android.encryption;

import com.zenrivio.android.debug.McLog;

final class Rijndael {
    // Multiplies two bytes in GF(2^8) using the log/antilog tables.
    private static byte gmul(byte a, byte b) {
        // Java bytes are signed, so negative inputs are lifted into 0..255 before indexing the
        // tables; for example (byte)0xF0 is -16 and becomes 240.
        int a1 = a;
        int b1 = b;
        if(a < 0) {
            a1 = a + 256;
        }

        if(b < 0) {
            b1 = b + 256;
        }

        // Zero has no logarithm, so a product with a zero operand is returned as 0 without reading
        // the tables.
        if(a1 != 0 && b1 != 0) {
            var inValue = 0;

            try {
                // Adding the two logs and wrapping mod 255 multiplies the field elements, and the
                // antilog table maps the sum back to a byte.
                inValue = (Constants.Logtable[a1] + Constants.Logtable[b1]) % 255;
                return (byte)Constants.Alogtable[inValue];
            }catch (Exception e) {
                // Logs the antilog index that failed and rethrows, so a table error still reaches
                // the caller.
                McLog.INSTANCE.w("RijndaelAlg", "" + inValue);
                throw e;
            }
        }else {
            return 0;
        }
    }

    /**
     * Encrypts aInput in place with aRoundKeys and returns 0. It returns -2 for an unsupported
     * block size and -3 for an unsupported key size, before the state is touched. Wrong array
     * shapes come back as exceptions from Util.CheckArray instead.
     */
    public static int encrypt(byte[][] aInput, int aKeySize, int aBlockSize, byte[][][] aRoundKeys) throws Exception {
        Util.CheckArray(aInput, 4, 8);
        Util.CheckArray(aRoundKeys, 15, 4, 8);
        byte Nb;
        switch(aBlockSize) {
            case 128:
                Nb = 4;
                break;
            case 192:
                Nb = 6;
                break;
            case 256:
                Nb = 8;
                break;
            default:
                return -2;
        }

        var maxSize = 0;
        // The round count follows the larger size, e.g. a 128-bit block with a 256-bit key gives
        // Nb = 4 but Nr = 14.
        if(aBlockSize >= aKeySize) {
            maxSize = aBlockSize;
        }else {
            maxSize = aKeySize;
        }

        byte Nr;
        switch(maxSize) {
            case 128:
                Nr = 10;
                break;
            case 192:
                Nr = 12;
                break;
            case 256:
                Nr = 14;
                break;
            default:
                return -3;
        }

        // Initial whitening with round key 0 comes before the Nr - 1 full rounds.
        addRoundKey(aInput, aRoundKeys[0], Nb);

        for(var round = 1; round < Nr; ++round) {
            substituteBytes(aInput, Constants.S, Nb);
            shiftRows(aInput, (byte)0, Nb);
            Util.CheckArray(aInput, 4, 8);
            // Every mixed byte reads four rows of its column, so results go to a scratch array
            // instead of overwriting inputs that later rows still need.
            byte[][] mixed = new byte[][] {new byte[8], new byte[8], new byte[8], new byte[8]};

            int row;
            for(var col = 0; col < Nb; ++col) {
                for(row = 0; row < 4; ++row) {
                    // Each output is 2·s[row] ^ 3·s[row+1] ^ s[row+2] ^ s[row+3] in GF(2^8), with
                    // rows taken mod 4, which is the forward MixColumns matrix.
                    mixed[row][col] = (byte)((byte)(gmul((byte)2, aInput[row][col]) ^ gmul((byte)3, (byte)aInput[(row + 1) % 4][col]) ^ (byte)aInput[(row + 2) % 4][col] ^ (byte)aInput[(row + 3) % 4][col]));
                }
            }

            for(row = 0; row < 4; ++row) {
                for(var aR = 0; aR < Nb; ++aR) {
                    aInput[row][aR] = mixed[row][aR];
                }
            }

            addRoundKey(aInput, aRoundKeys[round], Nb);
        }

        // The final round skips column mixing and uses aRoundKeys[Nr]; keys above Nr go unused,
        // e.g. only keys 0..10 are used when Nr = 10.
        substituteBytes(aInput, Constants.S, Nb);
        shiftRows(aInput, (byte)0, Nb);
        addRoundKey(aInput, aRoundKeys[Nr], Nb);
        return 0;
    }

    /**
     * Rotates rows 1 to 3 left by amounts from Constants.shifts, while row 0 stays put. The first
     * index (aNb - 4) >> 1 maps Nb 4, 6 and 8 to 0, 1 and 2; aDeI is 0 from encrypt and 1 from
     * decrypt.
     */
    private static void shiftRows(byte[][] aState, byte aDeI, byte aNb) throws Exception {
        Util.CheckArray(aState, 4, 8);
        byte[] arr2 = new byte[8];

        for(var index = 1; index < 4; ++index) {
            for(var value = 0; value < aNb; ++value) {
                // Reading element (shift + value) % aNb rotates left: with aNb = 4 and shift 1,
                // new[0] = old[1] and new[3] = old[0]. Building the row in arr2 first keeps source
                // bytes from being overwritten mid-rotation.
                arr2[value] = aState[index][(Constants.shifts[(aNb - 4) >> 1][index][aDeI] + value) % aNb];
            }

            for(var y = 0; y < aNb; ++y) {
                aState[index][y] = arr2[y];
            }
        }

    }

    /**
     * Replaces each byte in the first aNb columns with its box entry; encrypt passes Constants.S
     * and decrypt passes Constants.Si. A box that is not exactly 256 long throws before anything
     * changes.
     */
    private static void substituteBytes(byte[][] aState, byte[] aSBox, byte aNb) throws Exception {
        Util.CheckArray(aState, 4, 8);
        if(aSBox.length != 256) {
            throw new Exception("Incorrect size - box");
        }else {
            byte value = 0;

            try {
                for(var index = 0; index < 4; ++index) {
                    for(int aR = 0; aR < aNb; ++aR) {
                        // The signed byte becomes an index 0..255, so -1 selects entry 255.
                        value = (byte)aState[index][aR];
                        (aState[index])[aR] = (byte)aSBox[value < 0 ? value + 256 : value];
                    }
                }
            }catch (Exception e) {
                McLog.INSTANCE.w("RijndaelAlg", "" + value);
                throw e;
            }
        }
    }

    /**
     * XORs the round key into the state. XOR undoes itself, so decrypt reuses this step unchanged.
     */
    private static void addRoundKey(byte[][] aState, byte[][] aRoundKey, byte aNb) throws Exception {
        Util.CheckArray(aState, 4, 8);
        Util.CheckArray(aRoundKey, 4, 8);

        for(int index = 0; index < 4; ++index) {
            for(int y = 0; y < aNb; ++y) {
                aState[index][y] = (byte)(aState[index][y] ^ aRoundKey[index][y]);
            }
        }

    }

    /**
     * Inverts encrypt by applying round keys from Nr down to 0 with the inverse S-box, inverse row
     * shifts and inverse mixing. Its return codes match encrypt.
     */
    public static int decrypt(byte[][] aInput, int aKeySize, int aBlockSize, byte[][][] aRoundKeys) throws Exception {
        var aR = 0;
        Util.CheckArray(aInput, 4, 8);
        Util.CheckArray(aRoundKeys, 15, 4, 8);
        byte Nb;
        switch(aBlockSize) {
            case 128:
                Nb = 4;
                break;
            case 192:
                Nb = 6;
                break;
            case 256:
                Nb = 8;
                break;
            default:
                return -2;
        }

        // Raising aKeySize to the block size when it is smaller gives the same larger-of-two rule
        // that encrypt uses to choose Nr.
        if(aBlockSize >= aKeySize) {
            aKeySize = aBlockSize;
        }

        byte Nr;
        switch(aKeySize) {
            case 128:
                Nr = 10;
                break;
            case 192:
                Nr = 12;
                break;
            case 256:
                Nr = 14;
                break;
            default:
                return -3;
        }

        addRoundKey(aInput, aRoundKeys[Nr], Nb);
        substituteBytes(aInput, Constants.Si, Nb);
        shiftRows(aInput, (byte)1, Nb);

        // aKeySize is reused as the round counter, running from Nr - 1 down to 1. Each round adds
        // its key before un-mixing, reversing encrypt's mix-then-add order.
        for(aKeySize = Nr - 1; aKeySize > 0; --aKeySize) {
            addRoundKey(aInput, aRoundKeys[aKeySize], Nb);
            Util.CheckArray(aInput, 4, 8);
            byte[][] mixed = new byte[][] {new byte[8], new byte[8], new byte[8], new byte[8]};

            for(var col = 0; col < Nb; ++col) {
                for(aR = 0; aR < 4; ++aR) {
                    // Coefficients 14, 11, 13 and 9 form the inverse mixing matrix, undoing
                    // encrypt's 2, 3, 1, 1 step.
                    mixed[aR][col] = (byte)((byte)(gmul((byte)14, aInput[aR][col]) ^ gmul((byte)11, aInput[(aR + 1) % 4][col]) ^ gmul((byte)13, aInput[(aR + 2) % 4][col]) ^ gmul((byte)9, aInput[(aR + 3) % 4][col])));
                }
            }

            for(aR = 0; aR < 4; ++aR) {
                for(var y = 0; y < Nb; ++y) {
                    aInput[aR][y] = mixed[aR][y];
                }
            }

            substituteBytes(aInput, Constants.Si, Nb);
            shiftRows(aInput, (byte)1, Nb);
        }

        // Removing round key 0 undoes encrypt's initial whitening and completes the inverse.
        addRoundKey(aInput, aRoundKeys[0], Nb);
        return 0;
    }
}
