package com.zenrivio.mdm.crypto;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.android.encryption.AESEncryption;

import java.security.SecureRandom;
import java.util.Random;

/**
 * This class used for encrypt/decrypt the content using symmetric algorithm and to generate AES key.
 *
 */

public class SymmetricCrypto {

    /**
     * Shared across calls and advanced by 2 on each key generation; it wraps back to 8 once it
     * reaches 65535.
     */
    private static long seedCounter = 8;

    /**
     * This method used for encrypt the data
     *
     * @param data          Data to be encrypted
     * @param encryptionKey key to encrypt data
     * @return Encrypted data
     * @throws Exception throws exception if data or key is null or encryption fails
     */

    public static String encrypt(String data, String encryptionKey) throws Exception {

        // Output is the Base64 form of the CBC ciphertext produced by AESEncryption.
        return AESEncryption.CBCEncryptAndBase64EncodeString(data, encryptionKey);
    }

    /**
     * This method used for decrypt the data
     *
     * @param data          data to be decrypted
     * @param decryptionKey key to decrypt data
     * @return decrypted data
     * @throws Exception throws exception if data or key is null or decryption fails
     */

    public static String decrypt(String data, String decryptionKey) throws Exception {

        // Expects the Base64 CBC form that encrypt produces.
        return AESEncryption.CBCBase64DecodeAndDecryptString(data, decryptionKey);
    }

    /**
     * This method used for generate AES key
     *
     * @param length Key length
     * @return AES key
     * @throws Exception throws exception if key length is incorrect
     */

    public static synchronized String generateKey(int length) throws Exception {

        // Only the three AES key sizes are accepted; anything else throws before seedCounter
        // changes.
        if (length != 128 && length != 192 && length != 256) {
            throw new Exception("Incorrect length");
        }
        String randomString = "";
        // Each hex character carries 4 bits, so 128 gives 32 characters, 192 gives 48 and 256
        // gives 64.
        int count = length / 4;
        long seed = seedCounter; //seed should be long
        // Array length is seedCounter modulo 16, for example 10 gives a 10-byte array.
        byte[] dummyData = new byte[(int) seedCounter % 16];
        seed ^= dummyData.toString().hashCode();
        seed <<= 16;
        // The time value is ORed into the low bits after the 16-bit shift.
        seed |= System.currentTimeMillis();
        if (Tracer.isLoggable("SymmetricCrypto", 4)) {
            Tracer.i("SymmetricCrypto", "seed is " + seed);
        }
        // The seed only supplements the generator's own entropy
        Random ran = new SecureRandom();
        ran.setSeed(seed);
        // One hex character per 4 bits of key length
        while (count-- != 0) {
            int number = ran.nextInt(16);
            randomString += "abc0123456789def".charAt(number);
        }
        // Updated after the key is built; the method is synchronized so concurrent callers do not
        // share a counter value.
        seedCounter += 2;
        if (seedCounter >= 65535) {
            seedCounter = 8;
        }

        return randomString;

    }
}
