/*
 * Provides shape checks for the cipher's state and round-key arrays, a random digit-string
 * generator, and encrypt/decrypt string wrappers that never throw. The Rijndael routines call
 * CheckArray before touching their arrays, so a wrongly sized array fails with an Exception rather
 * than an index error deep inside a round. The two string wrappers delegate to AESEncryption; on
 * any exception they log and return their input unchanged.
 */
package com.zenrivio.android.encryption;

import com.zenrivio.android.debug.McLog;

import java.security.SecureRandom;

public class Util {
    /**
     * Throws a plain Exception if aArray is null, does not have aFirstSize rows, or has any row
     * that is null or not aSecondSize long. An empty array passes when aFirstSize is 0.
     */
    public static void CheckArray(byte[][] aArray, int aFirstSize, int aSecondSize) throws Exception {
        if(aArray == null) {
            throw new Exception("aArray");
        }else if(aArray.length != aFirstSize) {
            throw new Exception("Invalid size - aArray");
        }else {
            byte[][] rows = aArray;
            int rowCount = aArray.length;

            for(int rowIndex = 0; rowIndex < rowCount; ++rowIndex) {
                byte[] row = rows[rowIndex];
                if(row == null) {
                    throw new Exception("Invalid size - aArray");
                }

                if(row.length != aSecondSize) {
                    throw new Exception("Invalid size - aArray");
                }
            }

        }
    }

    /**
     * Applies the same checks one level deeper: aFirstSize matrices, each of aSecondSize rows of
     * aThirdSize bytes, with a null at any level rejected.
     */
    public static void CheckArray(byte[][][] aArray, int aFirstSize, int aSecondSize, int aThirdSize) throws Exception {
        if(aArray == null) {
            throw new Exception("aArray");
        }else if(aArray.length != aFirstSize) {
            throw new Exception("Invalid size - aArray");
        }else {
            byte[][][] matrices = aArray;
            int matrixCount = aArray.length;

            for(int matrixIndex = 0; matrixIndex < matrixCount; ++matrixIndex) {
                byte[][] aMatrix = matrices[matrixIndex];
                if(aMatrix == null) {
                    throw new Exception("Invalid size - aArray");
                }

                if(aMatrix.length != aSecondSize) {
                    throw new Exception("Invalid size - aArray");
                }

                byte[][] rows = aMatrix;
                int rowCount = aMatrix.length;

                for(int rowIndex = 0; rowIndex < rowCount; ++rowIndex) {
                    byte[] row = rows[rowIndex];
                    if(row == null) {
                        throw new Exception("Invalid size - aArray");
                    }

                    if(row.length != aThirdSize) {
                        throw new Exception("Invalid size - aArray");
                    }
                }
            }

        }
    }

    /**
     * Builds keySize decimal digits, but nextInt(9) yields 0 through 8, so the digit 9 never
     * appears. keySize 0 gives an empty string, and a negative keySize makes the StringBuilder
     * constructor throw NegativeArraySizeException.
     */
    public static String generateSecureRandom(int keySize) {
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder(keySize);

        for(int index = 0; index < keySize; ++index) {
            int digit = random.nextInt(9);
            builder.append(digit);
        }

        return builder.toString();
    }

    /**
     * If decryption throws, the error is logged and encryptedString is returned as it was, so the
     * caller gets its input back rather than an exception.
     */
    public static String getDecryptedString(String encryptedString, String passPhrase) {
        String decryptedString = "";

        try {
            decryptedString = AESEncryption.CBCBase64DecodeAndDecryptString(encryptedString, passPhrase);
        } catch (Exception e) {
            McLog.INSTANCE.e("Util", "Error decrypting value");
            decryptedString = encryptedString;
        }

        return decryptedString;
    }

    /**
     * The first argument is the text to encrypt; if encryption throws, that text is logged as an
     * error case and returned unencrypted.
     */
    public static String getEncryptedString(String encryptedString, String passPhrase) {
        String encryptStr = "";

        try {
            encryptStr = AESEncryption.CBCEncryptAndBase64EncodeString(encryptedString, passPhrase);
        } catch (Exception e) {
            McLog.INSTANCE.e("Util", "Error encrypting value");
            encryptStr = encryptedString;
        }

        return encryptStr;
    }
}
