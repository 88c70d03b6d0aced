package com.solnovik.plugincsp.token.security;

import android.util.Base64;

import com.solnovik.plugincsp.token.utils.Tracer;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The Class CryptoUtils.
 */
public class CryptoUtils {

    /** The algorithm name. */
    public static final String ALGORITHM = "PBKDF2WithHmacSHA256";

    /** The Constant TAG. */
    public static final String TAG = "CryptoUtils";

    /** The Constant ENCODING_TYPE. */
    // Used to specify encoding format.
    public static final String ENCODING_TYPE = "UTF-8";

    public static final String DATE_FORMAT = "yyyy/MM/dd HH:mm:ss.SSS";

    /** The Constant OBFUSCATED_DATE_FORMAT. */
    // Used to specify date-time format.
    public static final String OBFUSCATED_DATE_FORMAT = "yyyySSS$MM#,dd.HHmm-ss";

    /** The Constant TIME_ZONE. */
    public static final String TIME_ZONE = "UTC";

    /** The Constant TRANSFORMATION. */
    // Used to specify cipher transformation and padding.
    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /** The key length. */
    // Used to specify key length.
    public static final int KEY_LENGTH = 256;

    /** The iv length. */
    // Used to specify IV length.
    public static final int IV_LENGTH = 128;

    /** The iteration count. */
    // Used to specify iteration count.
    public static int ITERATION_COUNT = 1000;

    /**
     * Encrypt.
     *
     * @param cipher
     *            the cipher
     * @param dataToEncrypt
     *            the data to encrypt
     * @return the string
     * @throws UnsupportedEncodingException
     *             the unsupported encoding exception
     * @throws BadPaddingException
     *             the bad padding exception
     * @throws IllegalBlockSizeException
     *             the illegal block size exception
     */
    public static String encrypt(Cipher cipher, String dataToEncrypt)
            throws UnsupportedEncodingException, BadPaddingException, IllegalBlockSizeException {
        byte[] bytesEncrypted = encrypt(cipher, dataToEncrypt.getBytes(ENCODING_TYPE));

        String strEncrypted = new String(Base64.encodeToString(bytesEncrypted, Base64.NO_WRAP));
        return strEncrypted;
    }

    /**
     * Encrypt.
     *
     * @param cipher
     *            the cipher
     * @param dataToEncryptBytes
     *            the data to encrypt bytes
     * @return the byte[]
     * @throws BadPaddingException
     *             the bad padding exception
     * @throws IllegalBlockSizeException
     *             the illegal block size exception
     */
    public static byte[] encrypt(Cipher cipher, byte[] dataToEncryptBytes)
            throws BadPaddingException, IllegalBlockSizeException {
        byte[] bytesEncrypted = cipher.doFinal(dataToEncryptBytes);
        return bytesEncrypted;
    }

    /**
     * Gets the digest.
     *
     * @param type
     *            the type
     * @param source
     *            the source
     * @param asLowerCase
     *            the as lower case
     * @return the digest
     */
    public static String getDigest(String type, String source, boolean asLowerCase) {
        try {
            // Get instance of type.
            MessageDigest md = MessageDigest.getInstance(type);

            // Build source string.
            md.update(source.getBytes(ENCODING_TYPE));

            String digest;

            // Return as lower case.
            if (asLowerCase) {
                digest = new String(toHex(md.digest())).toLowerCase();
            } else {
                digest = new String(toHex(md.digest()));
            }

            return digest;

        } catch (NoSuchAlgorithmException ex) {
            Tracer.e(TAG, "NoSuchAlgorithmException at getDigest :" + ex.getMessage());
        } catch (UnsupportedEncodingException ex) {
            Tracer.e(TAG, "UnsupportedEncodingException at getDigest :" + ex.getMessage());
        } catch (Exception e) {
            Tracer.e(TAG, "Exception at getDigest :" + e.getMessage());
        }

        return "";
    }

    /**
     * Gets the encrypted string.
     *
     * @param stringToEncrypt
     *            the string to encrypt
     * @param key
     *            the key
     * @param iv
     *            the iv
     * @return the encrypted string
     * @throws UnsupportedEncodingException
     *             the unsupported encoding exception
     * @throws InvalidAlgorithmParameterException
     *             the invalid algorithm parameter exception
     * @throws InvalidKeyException
     *             the invalid key exception
     * @throws NoSuchAlgorithmException
     *             the no such algorithm exception
     * @throws BadPaddingException
     *             the bad padding exception
     * @throws IllegalBlockSizeException
     *             the illegal block size exception
     * @throws NoSuchPaddingException
     *             the no such padding exception
     */
    public static String getEncryptedString(String stringToEncrypt, SecretKey key, byte[] iv)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Setup AES cipher in CBC model with PKCS5 padding.
        Cipher cipher = null;
        cipher = Cipher.getInstance(TRANSFORMATION);

        // Generate the IV spec from the initialization vector.
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        // Initialize cipher in encrypt mode with key and IV.
        cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);

        // Get encrypted string.
        return encrypt(cipher, stringToEncrypt);
    }

    /**
     * Gets the encryption iv.
     *
     * @param salt
     *            the salt
     * @param sharedKey
     *            the shared key
     * @param iTERATION_COUNT
     *            the i te r ation_ count
     * @return the encryption iv
     * @throws NoSuchAlgorithmException
     *             the no such algorithm exception
     * @throws InvalidKeySpecException
     *             the invalid key spec exception
     */
    public synchronized static byte[] getEncryptionIV(byte[] salt, char[] sharedKey, int iTERATION_COUNT)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] iv = null;

        Tracer.d(TAG, "Generating new EncryptionIV for data:" + sharedKey);

        // KeyFactory uses the PBKDF2 with HMAC-SHA256 algorithm.
        SecretKeyFactory factory = SecretKeyFactory.getInstance(ALGORITHM);

        // Generate the PBEKeySpec key from the password.
        KeySpec ivSpec = new PBEKeySpec(sharedKey, salt, iTERATION_COUNT, IV_LENGTH);

        // Use the PBEKeySpec key to generate the secret key.
        SecretKey secret = factory.generateSecret(ivSpec);

        // Get the byte version of the initialization vector.
        iv = secret.getEncoded();

        // Return the initialization vector.
        return iv;
    }

    /**
     * Gets the encryption key.
     *
     * @param salt
     *            the salt
     * @param appKey
     *            the app key
     * @param iTERATION_COUNT
     *            the i te r ation_ count
     * @return the encryption key
     * @throws NoSuchAlgorithmException
     *             the no such algorithm exception
     * @throws InvalidKeySpecException
     *             the invalid key spec exception
     */
    public synchronized static SecretKey getEncryptionKey(byte[] salt, char[] appKey, int iTERATION_COUNT)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        SecretKey key = null;

        Tracer.d(TAG, "Generating new SecretKey for data:" + appKey);

        // KeyFactory uses the PBKDF2 with HMAC-SHA256 algorithm.
        SecretKeyFactory factory = SecretKeyFactory.getInstance(ALGORITHM);

        // Generate the PBEKeySpec key from the password.
        KeySpec keySpec = new PBEKeySpec(appKey, salt, iTERATION_COUNT, KEY_LENGTH);

        // Use the PBEKeySpec key to generate the secret key.
        SecretKey secret = factory.generateSecret(keySpec);

        // Return the secret key.
        key = new SecretKeySpec(secret.getEncoded(), "Rijndael");
        return key;
    }

    public static String getHash(String stringToEncrypt) {
        // Get and return digest.
        return sha256Digest(stringToEncrypt);
    }

    public static String getRandomUniqueString(boolean isDashLess, int securePaddingLength) {
        // Generate unique key.
        String key = UUID.randomUUID().toString();

        // Do we want a dash-less key?
        if (isDashLess) {
            key = key.replace("-", ""); // Remove dashes.
            if (securePaddingLength < key.length()) {
                key = key.substring(0, securePaddingLength);
            }
        }
        return key;
    }

    public static String reformatRequestDate(String strDate, String format) {
        String formattedDateString = "";

        try {
            String dateFormat = DATE_FORMAT;
            String obfuscatedDateFormat = OBFUSCATED_DATE_FORMAT;
            if (format != null && !format.isEmpty()) {
                obfuscatedDateFormat = format;
            }

            String originalString = strDate.replace("T", " ");

            if (originalString.indexOf("/") == originalString.lastIndexOf("/")) {
                dateFormat = "yyyy-MM-dd HH:mm:ss.SSS";
            }

            DateFormat originalFormat = new SimpleDateFormat(dateFormat, Locale.US);
            DateFormat targetFormat = new SimpleDateFormat(obfuscatedDateFormat, Locale.US);
            targetFormat.setTimeZone(TimeZone.getTimeZone(TIME_ZONE));
            originalFormat.setTimeZone(TimeZone.getTimeZone(TIME_ZONE));
            Date date = originalFormat.parse(originalString);
            formattedDateString = targetFormat.format(date);

        } catch (Exception e) {
            formattedDateString = "reformated date";
            Tracer.e(TAG, "Exception at reformatRequestDate :" + e.getMessage());
        }

        return formattedDateString;
    }

    /**
     * Sha256 digest.
     *
     * @param source
     *            the source
     * @return the string
     */
    public static String sha256Digest(String source) {
        return getDigest("SHA-256", source, false);
    }

    /**
     * To hex.
     *
     * @param bytes
     *            the bytes
     * @return the string
     */
    public static String toHex(byte[] bytes) {
        BigInteger bi = new BigInteger(1, bytes);
        return String.format("%0" + (bytes.length << 1) + "X", bi);
    }

}
