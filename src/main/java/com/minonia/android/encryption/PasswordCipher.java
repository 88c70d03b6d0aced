/*
 * Encrypts and decrypts byte arrays with AES in CBC mode, using a key derived from a password and
 * salt by PBKDF2. generateSalt produces the random salt. Encoder derives the key and lets the
 * cipher pick a random IV, which getIv exposes. Decoder has to be built from the same password,
 * salt and IV to reverse that output. Both wrap one javax.crypto.Cipher that is set up in the
 * constructor and finish each call with doFinal, so callers must keep the salt and IV alongside
 * the ciphertext.
 */
package com.minonia.android.encryption;

import com.minonia.android.encryption.cipher.Cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

final class PasswordCipher {
    /**
     * PBKDF2 rounds. Changing this yields different keys from the same password and salt, so data
     * encrypted under the old count would no longer decrypt.
     */
    private static final int ITERATION_COUNT = 1000;
    /**
     * Derived key size in bits: 256 bits is 32 bytes, so the key is used as an AES-256 key.
     */
    private static final int KEY_LENGTH = 256;
    /**
     * Salt size in bytes for generateSalt; deriveSecretKey accepts salts of any length.
     */
    private static final int SALT_LENGTH = 20;

    /**
     * CBC with PKCS5 padding always adds padding, rounding up to the next 16-byte block: 20 bytes
     * of input encrypt to 32, and 32 bytes encrypt to 48.
     */
    private static final String CIPHER_TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String SECRET_KEY_FACTORY_ALGORITHM = "PBKDF2WithHmacSHA1";
    private static final String SECRET_KEY_SPEC_ALGORITHM = "AES";

    private PasswordCipher() {
    }

    public static SecretKey deriveSecretKey(final String password, final byte[] salt) throws NoSuchAlgorithmException,
            InvalidKeySpecException {
        return newSecretKey(password, salt);
    }

    /**
     * Uses a fresh SecureRandom on each call. The returned salt is needed again to build a
     * Decoder, so it has to be stored with the ciphertext.
     */
    public static byte[] generateSalt() {
        final SecureRandom secureRandom = new SecureRandom();

        final byte[] salt = new byte[SALT_LENGTH];

        secureRandom.nextBytes(salt);

        return salt;
    }

    public static class Decoder implements Cipher.Decoder {
        private final javax.crypto.Cipher cipher;

        /**
         * The password, salt and iv must match those given to the Encoder. For AES-CBC the iv must
         * be 16 bytes, or init throws InvalidAlgorithmParameterException.
         */
        public Decoder(final String password, final byte[] salt, final byte[] iv)
                throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
                InvalidKeySpecException, NoSuchPaddingException {
            this.cipher = newDecryptionCipher(deriveSecretKey(password, salt), iv);
        }

        /**
         * A wrong password, salt or iv usually shows up here as a BadPaddingException rather than
         * as wrong output.
         */
        @Override
        public byte[] decode(final byte[] encoded) throws BadPaddingException, IllegalBlockSizeException {
            return cipher.doFinal(encoded);
        }

        private static javax.crypto.Cipher newDecryptionCipher(final SecretKey secretKey, final byte[] iv)
                throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
                NoSuchPaddingException {
            final javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(CIPHER_TRANSFORMATION);

            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));

            return cipher;
        }
    }

    public static class Encoder implements Cipher.Encoder {
        private final javax.crypto.Cipher cipher;

        /**
         * No IV is supplied, so init in newEncryptionCipher has the provider generate a random
         * one.
         */
        public Encoder(final String password, final byte[] salt) throws InvalidKeyException, NoSuchAlgorithmException,
                InvalidKeySpecException, NoSuchPaddingException {
            this.cipher = newEncryptionCipher(deriveSecretKey(password, salt));
        }

        @Override
        public byte[] encode(final byte[] data) throws BadPaddingException, IllegalBlockSizeException {
            return cipher.doFinal(data);
        }

        /**
         * Reads back the IV chosen at init. The same IV applies to every encode on this instance,
         * because doFinal returns the cipher to its initialized state.
         */
        public byte[] getIv() throws InvalidParameterSpecException {
            return cipher.getParameters().getParameterSpec(IvParameterSpec.class).getIV();
        }

        private javax.crypto.Cipher newEncryptionCipher(final SecretKey secretKey) throws InvalidKeyException,
                NoSuchAlgorithmException, NoSuchPaddingException {
            final javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(CIPHER_TRANSFORMATION);

            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, secretKey);

            return cipher;
        }
    }

    /**
     * A null password throws NullPointerException at toCharArray.
     */
    private static SecretKey newSecretKey(final String password, final byte[] salt) throws NoSuchAlgorithmException,
            InvalidKeySpecException {
        final PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray(), salt, ITERATION_COUNT, KEY_LENGTH);

        final SecretKey secretKey = SecretKeyFactory.getInstance(SECRET_KEY_FACTORY_ALGORITHM).generateSecret(
                pbeKeySpec);

        // Re-wraps the PBKDF2 output bytes as an "AES" key, so the AES cipher will accept them as
        // its key.
        return new SecretKeySpec(secretKey.getEncoded(), SECRET_KEY_SPEC_ALGORITHM);
    }
}
