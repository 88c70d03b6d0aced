package com.minonia.android.encryption;

import android.util.Base64;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.inject.Inject;

/**
 * Crypto helpers for encrypted log files: the log text is AES encrypted with a fresh key, and
 * that key is stored RSA encrypted with the support team's public key.
 */
public class CipherUtils {

    static final String AES = "AES";
    static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    @Inject
    public CipherUtils() {
    }

    /**
     * A new random AES key of the given size in bits (e.g. 128).
     */
    public SecretKey generateAesPassword(int keySize) throws GeneralSecurityException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(AES);
        keyGenerator.init(keySize);
        return keyGenerator.generateKey();
    }

    /**
     * Encrypts data with the Base64 (X.509) RSA public key and writes it to the file.
     */
    public void writeRsaEncryptedDataToFile(String filePath, byte[] data, String rsaPublicKey)
            throws GeneralSecurityException, IOException {
        byte[] keyBytes = Base64.decode(rsaPublicKey, Base64.DEFAULT);
        PublicKey publicKey = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] encrypted = cipher.doFinal(data);
        try (FileOutputStream outputStream = new FileOutputStream(filePath)) {
            outputStream.write(encrypted);
        }
    }

    /**
     * Wraps the stream so that what is written through it is AES encrypted (or decrypted, for
     * Cipher.DECRYPT_MODE) with the key.
     */
    public OutputStream getAesCipherOutputStream(OutputStream outputStream, int mode, SecretKey key)
            throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(AES);
        cipher.init(mode, key);
        return new CipherOutputStream(outputStream, cipher);
    }
}
