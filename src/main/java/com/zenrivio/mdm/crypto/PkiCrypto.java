package com.zenrivio.mdm.crypto;

import android.util.Base64;

import com.zenrivio.utils.JniFileStatHelper;
import com.zenrivio.utils.MalKeyPair;

/**
 * This class is used to encrypt/decrypt the data using PKI algorithm
 *
 */
public class PkiCrypto {

    /**
     * Encrypt the data
     *
     * @param data          input data
     * @param encryptionKey public key used for data encryption
     * @return encrypted data
     * @throws Exception throws exception in case data or key is null or encryption fails
     */
    public static String encrypt(String data, String encryptionKey) throws Exception {
        // Returns null when the native call yields no ciphertext; a null or malformed key or data
        // makes Base64.decode throw before any native call.
        String result = null;
        byte[] key = Base64.decode(encryptionKey, Base64.NO_WRAP);
        if (key != null) {
            // The plaintext is itself expected as Base64 and is decoded to raw bytes first, so
            // callers must encode it beforehand.
            byte[] inData = Base64.decode(data, Base64.NO_WRAP);
            // The native helper performs the public-key encryption; a null result leaves the
            // method returning null instead of throwing.
            byte[] encryptedData = JniFileStatHelper.encryptData(inData, key);
            if (encryptedData != null) {
                result = Base64.encodeToString(encryptedData, Base64.NO_WRAP);
            }
        }
        return result;
    }

    /**
     * Decrypt the data
     *
     * @param data          Input data
     * @param decryptionKey Private key used for decryption
     * @return decrypted data
     * @throws Exception throws exception in case data or key is null or decryption fails
     */
    public static String decrypt(String data, String decryptionKey) throws Exception {
        // Returns null when the native call yields no plaintext, unlike encrypt which takes Base64
        // input.
        String result = null;
        byte[] key = Base64.decode(decryptionKey, Base64.NO_WRAP);
        if (key != null) {
            byte[] inData = Base64.decode(data, Base64.NO_WRAP);
            if (inData != null) {
                byte[] decryptedData = JniFileStatHelper.decryptData(inData, key);
                if (decryptedData != null) {
                    // Decrypted bytes are turned into text with the platform default charset, so
                    // the result is plain text, not Base64.
                    result = new String(decryptedData);
                }
            }
        }
        return result;
    }

    /**
     * Generates a PKI keys
     *
     * @return a malKeyPair object
     * @throws Exception throws exception if KeyGeneration fails
     */
    public static MalKeyPair generateKey() throws Exception {
        // Key generation is delegated entirely to the native helper.
        return JniFileStatHelper.generateKey();
    }
}
