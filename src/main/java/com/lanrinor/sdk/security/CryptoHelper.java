/*
 * Encrypts and decrypts strings with one of three keys: an AES key in the Android Keystore, an RSA
 * key pair in the Keystore, or a raw AES key stored Base64 in SharedPreferences under "SYM_KEY".
 * encrypt calls ensureKey to create a key if none exists, then getKey picks one, giving the prefs
 * key precedence over the Keystore. For AES the random IV is saved in the same prefs under
 * "ENCODED_IV" plus the IVFieldType, and decrypt reads it back and repeats encrypt's mode choice.
 * Errors are logged and turned into an empty string instead of being thrown.
 */
package com.lanrinor.sdk.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import com.lanrinor.sdk.client.TBLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidParameterSpecException;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {
    /**
     * Holds both the fallback key and the saved IVs, so encrypt and decrypt must be given the same
     * preferences.
     */
    private SharedPreferences prefs;

    /**
     * Each constant is its own IV slot; since each AES encrypt overwrites the slot, only the
     * latest ciphertext of a given type can be decrypted.
     */
    public enum IVFieldType {
        PASSWORD
    }

    public CryptoHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Makes sure an encryption key is available, creating one if needed.
     *
     * @param context The context used to create the key pair.
     */
    private void ensureKey(Context context) {

        try {
            // Once a prefs key exists, the Keystore is never consulted or generated into, matching
            // getKey's precedence.
            if (!hasSymmetricKey()) {
                boolean hasKeystoreKey = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    hasKeystoreKey = keyExists("PolarbearKey");

                    if (!hasKeystoreKey) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // On API 23 and above a Keystore AES key is tried first; if generating
                            // it throws, control falls through to the RSA key pair below.
                            KeyGenerator keyGen = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                            keyGen.init(KeyGenSpecs.forAesKey("PolarbearKey"));
                            try {
                                keyGen.generateKey();
                                hasKeystoreKey = true;
                            } catch (Exception e) {
                                TBLog.e("CryptoHelper", Log.getStackTraceString(e));
                            }
                        }

                        if (!hasKeystoreKey) {
                            KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                            keyPairGen.initialize(KeyGenSpecs.forRsaKeyPair(context, "PolarbearKey"));
                            try {
                                keyPairGen.generateKeyPair();
                                hasKeystoreKey = true;
                            } catch (Exception e) {
                                TBLog.e("CryptoHelper", Log.getStackTraceString(e));
                                hasKeystoreKey = false;
                            }
                        }
                    }
                }
                if (!hasKeystoreKey) {
                    // Only generate symmetric key if API is < 21 or if we failed to create an Android Keystore key
                    KeyGenerator keyGen = KeyGenerator.getInstance("AES");
                    // A 256-bit key, so the stored value is the Base64 form of 32 raw bytes.
                    keyGen.init(256);
                    SecretKey symmetricKey = keyGen.generateKey();

                    storeSymmetricKey(Base64.encodeToString(symmetricKey.getEncoded(), Base64.DEFAULT));
                }
            }
        } catch (NoSuchProviderException | InvalidAlgorithmParameterException | NoSuchAlgorithmException e) {
            // No key is created in this case, so getKey can return a null key and encrypt then
            // returns an empty string.
            TBLog.e("CryptoHelper", Log.getStackTraceString(e));
        }
    }

    /**
     * Returns false below API 21 and on any listed error, so an unreadable Keystore counts as
     * having no key and ensureKey tries to generate one.
     */
    private static boolean keyExists(String alias) {
        boolean keyExists = false;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                // Keystore entries take no password, hence the null protection parameter.
                if (keyStore.getEntry(alias, null) != null) {
                    keyExists = true;
                }
            }
        } catch (IOException | CertificateException | NoSuchAlgorithmException | UnrecoverableEntryException | KeyStoreException | RuntimeException e) {
            TBLog.e("CryptoHelper", Log.getStackTraceString(e));
        }

        return keyExists;
    }

    private boolean hasSymmetricKey() {
        // A missing entry and an empty string both count as no prefs key.
        return !TextUtils.isEmpty(getSymmetricKey());
    }

    /**
     * Encrypts the given data and Base64-encodes it.
     *
     * @param context The context used when a key has to be created.
     * @return encrypted and Base64-encoded data.
     */
    public String encrypt(Context context, IVFieldType ivFieldType, String data) {
        ensureKey(context);        // Make sure we have an encryption key stored.
        // The Boolean is true when the prefs key was chosen; it makes a prefs key use CBC even on
        // API 23 and above.
        Pair<Key, Boolean> keyPair = getKey("PolarbearKey", true);

        try {
            if (keyPair == null || keyPair.first == null) {
                TBLog.e("CryptoHelper", "Encryption key is null.");
                return "";
            }

            Cipher cipher = null;

            if (keyPair.first instanceof SecretKeySpec || keyPair.first instanceof SecretKey) {

                // Example: a Keystore AES key on API 26 gives GCM, while a prefs key on API 26
                // gives CBC, and decryptWithKey picks the same mode from fromKeystore.
                if (!keyPair.second && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    cipher.init(Cipher.ENCRYPT_MODE, keyPair.first);
                    // The cipher picks a random IV during init; reading it back from the
                    // parameters is the only way to save it for decryption.
                    GCMParameterSpec spec = cipher.getParameters().getParameterSpec(GCMParameterSpec.class);
                    storeEncodedIv(ivFieldType, Base64.encodeToString(spec.getIV(), Base64.DEFAULT));
                } else {
                    cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                    cipher.init(Cipher.ENCRYPT_MODE, keyPair.first);
                    IvParameterSpec spec = cipher.getParameters().getParameterSpec(IvParameterSpec.class);
                    storeEncodedIv(ivFieldType, Base64.encodeToString(spec.getIV(), Base64.DEFAULT));
                }
            } else if (keyPair.first instanceof RSAPublicKey) {
                // The RSA path saves no IV, since RSA decryption with the private key needs none.
                cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL");
                cipher.init(Cipher.ENCRYPT_MODE, keyPair.first);
            }

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, cipher);
            cipherOutputStream.write(data.getBytes("UTF-8"));
            // Closing runs the final cipher step, which writes the last padded block or the GCM
            // tag; the output would be incomplete without it.
            cipherOutputStream.close();

            return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
        } catch (NoSuchAlgorithmException | NoSuchProviderException | NoSuchPaddingException | InvalidKeyException | InvalidParameterSpecException | IOException e) {
            TBLog.e("CryptoHelper", Log.getStackTraceString(e));
            return "";
        }
    }

    /**
     * Decrypts the given data.
     *
     * @return decrypted data.
     */
    public String decrypt(IVFieldType ivFieldType, String data) {
        // Stays empty when no key is found or decryption fails, so callers cannot tell a failure
        // from empty plaintext.
        String unsecureData = "";

        Pair<Key, Boolean> keyPair = getKey("PolarbearKey", false);
        if (keyPair != null && keyPair.first != null) {
            // Inverting the flag maps a prefs key to fromKeystore false, which selects CBC as
            // encrypt did.
            unsecureData = decryptWithKey(keyPair.first, ivFieldType, data, !keyPair.second);
        }

        return unsecureData;
    }

    private String decryptWithKey(Key key, IVFieldType ivFieldType, String data, boolean fromKeystore) {
        String unsecureData = "";
        try {
            Cipher decipher = null;
            if (key instanceof SecretKey) {
                String encodedIv = getEncodedIv(ivFieldType);

                // Mirrors encrypt: GCM only for a Keystore AES key on API 23 and above, CBC
                // otherwise.
                if (!fromKeystore || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    decipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                    IvParameterSpec spec = new IvParameterSpec(Base64.decode(encodedIv, Base64.DEFAULT));
                    decipher.init(Cipher.DECRYPT_MODE, key, spec);
                } else {
                    decipher = Cipher.getInstance("AES/GCM/NoPadding");
                    // The 128-bit tag length must match the tag written during encryption; 128
                    // bits is the Keystore default for AES-GCM.
                    GCMParameterSpec spec = new GCMParameterSpec(128, Base64.decode(encodedIv, Base64.DEFAULT));
                    decipher.init(Cipher.DECRYPT_MODE, key, spec);
                }
            } else if (key instanceof PrivateKey) {
                decipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                decipher.init(Cipher.DECRYPT_MODE, key);
            }

            // Decrypted bytes are read one at a time; with GCM the tag is checked only when the
            // end of the stream is reached.
            CipherInputStream cipherInputStream = new CipherInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)), decipher);
            ArrayList<Byte> inputList = new ArrayList<>();
            int nextByte;
            while ((nextByte = cipherInputStream.read()) != -1) {
                inputList.add((byte) nextByte);
            }
            byte[] inputBytes = new byte[inputList.size()];
            for (int i = 0; i < inputBytes.length; i++) {
                inputBytes[i] = inputList.get(i);
            }
            unsecureData = new String(inputBytes, 0, inputBytes.length, "UTF-8");
        } catch (Exception e) {
            // Failures whose trace names AEADBadTagException, a GCM check that failed on a wrong
            // IV or altered data, are not logged, but the result is still empty.
            if (!Log.getStackTraceString(e).contains("AEADBadTagException")) {
                TBLog.e("CryptoHelper", Log.getStackTraceString(e));
            }
        }
        return unsecureData;
    }

    private Pair<Key, Boolean> getKey(String alias, boolean wantPublic) {
        Key key = null;
        // The same flag is returned to the caller, and the prefs key wins even when a Keystore
        // entry also exists.
        boolean hasSymmetric = hasSymmetricKey();
        if (hasSymmetric) {
            byte[] decoded = Base64.decode(getSymmetricKey(), Base64.DEFAULT);
            key = new SecretKeySpec(decoded, 0, decoded.length, "AES");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                KeyStore.Entry keyEntry = keyStore.getEntry(alias, null);

                if (keyEntry != null) {
                    if (keyEntry instanceof KeyStore.SecretKeyEntry) {
                        key = ((KeyStore.SecretKeyEntry) keyEntry).getSecretKey();
                    } else if (keyEntry instanceof KeyStore.PrivateKeyEntry) {
                        // For an RSA pair, encryption gets the certificate's public key and
                        // decryption the private key, chosen by wantPublic.
                        key = wantPublic ? getPublicKey2(keyEntry) : getPrivateKey2(keyEntry);
                    }
                }
            } catch (IOException | CertificateException | UnrecoverableEntryException | KeyStoreException | NoSuchAlgorithmException | NullPointerException e) {
                TBLog.e("CryptoHelper", "Error loading Android Keystore during CryptoHelper#getKey, key was not retrieved");
            }
        } else {
            TBLog.e("CryptoHelper", "Key was not retrieved");
        }

        // Below API 21 with no prefs key this is Pair(null, false), which encrypt and decrypt
        // treat as no key.
        return new Pair<>(key, hasSymmetric);
    }

    private static RSAPublicKey getPublicKey2(KeyStore.Entry keyEntry) {
        return (RSAPublicKey) ((KeyStore.PrivateKeyEntry) keyEntry).getCertificate().getPublicKey();
    }

    private static PrivateKey getPrivateKey2(KeyStore.Entry keyEntry) {
        return ((KeyStore.PrivateKeyEntry) keyEntry).getPrivateKey();
    }

    private String getSymmetricKey() {
        return prefs.getString("SYM_KEY", "");
    }

    private void storeSymmetricKey(String key) {
        // commit writes synchronously, so the key is stored before encrypt's getKey reads it back.
        prefs.edit().putString("SYM_KEY", key).commit();
    }

    private String getEncodedIv(IVFieldType ivFieldType) {
        // The key joins the prefix and the enum name, giving "ENCODED_IVPASSWORD"; an empty string
        // means no IV has been saved for that type.
        return prefs.getString("ENCODED_IV" + ivFieldType, "");
    }

    private void storeEncodedIv(IVFieldType ivFieldType, String iv) {
        // Overwritten by every AES encrypt of this type; the RSA path never writes here.
        prefs.edit().putString("ENCODED_IV" + ivFieldType, iv).commit();
    }
}
