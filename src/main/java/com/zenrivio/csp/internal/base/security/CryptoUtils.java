package com.zenrivio.csp.internal.base.security;

import android.util.Base64;

import com.zenrivio.csp.internal.base.logging.Tracer;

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

public class CryptoUtils {
    public static final String TAG = CryptoUtils.class.getSimpleName();

    // Security related constants
    // Derived key length in bits
    public static final int KEY_LENGTH = 256;
    public static final int IV_LENGTH = 128; // Initialization Vector Length

    public static final String TIME_ZONE = "UTC";
    public static final String
    // Key derivation algorithm
    ALGORITHM = "PBKDF2WithHmacSHA256",
    TRANSFORMATION = "AES/CBC/PKCS5Padding",

    // Charset/Encoding type
    ENCODING_TYPE = "UTF-8",

    // Request date format
    DATE_FORMAT = "yyyy/MM/dd HH:mm:ss.SSS",

    // Secure date format used while interaction(obfuscation)
    OBFUSCATED_DATE_FORMAT = "yyyySSS$MM#,dd.HHmm-ss";

    public static int ITERATION_COUNT = 1000;


    /**
     * This method performs encryption with the given cipher
     *
     * @param key Encryption instance
     * @param value String to encrypt
     * @return base64 encoded encrypted string value
     * @throws UnsupportedEncodingException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     */
    public static String encrypt(Cipher key, String value) throws UnsupportedEncodingException, BadPaddingException, IllegalBlockSizeException {
        byte[] encrytedBytes = encrypt(key, value.getBytes(ENCODING_TYPE));
        return new String(Base64.encodeToString(encrytedBytes, Base64.NO_WRAP));
    }

    /**
     * This method performs encryption with the given cipher
     *
     * @param key      Encryption instance
     * @param rawBytes Byte Array to Encrypt
     * @return Encrypted Byte Array
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     */
    public static byte[] encrypt(Cipher key, byte[] rawBytes) throws BadPaddingException, IllegalBlockSizeException {
        return key.doFinal(rawBytes);
    }


    /**
     * This function generates a hexadecimal representation of the digest of the data passed in
     *
     * @param digestAlgoName Algorithm to use, e.g. SHA-256
     * @param data           String data to encode
     * @return hex String containing the encoded data, or an empty String on failure
     */
    public static String getDigest(String digestAlgoName, String data, boolean lowerCase) {
        try {
            MessageDigest algo = MessageDigest.getInstance(digestAlgoName);
            algo.update(data.getBytes(ENCODING_TYPE));
            if (lowerCase) {
                return new String(toHex(algo.digest())).toLowerCase();
            } else {
                return new String(toHex(algo.digest()));
            }

        } catch (NoSuchAlgorithmException e) {
            Tracer.e(TAG, "NoSuchAlgorithmException at getDigest :" + e.getMessage());
        } catch (UnsupportedEncodingException e) {
            Tracer.e(TAG, "UnsupportedEncodingException at getDigest :" + e.getMessage());
        } catch (Exception e) {
            Tracer.e(TAG, "Exception at getDigest :" + e.getMessage());
        }
        return "";
    }

    public static String getEncryptedString(String encryptText, SecretKey key, byte[] iv)
                                            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
                                            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
        String encryptedString = CryptoUtils.encrypt(cipher, encryptText);

        return encryptedString;
    }

    public static synchronized byte[]  getEncryptionIV(byte[] salt, char[] thisValue, int count) throws NoSuchAlgorithmException, InvalidKeySpecException {
        Tracer.d(TAG, "Generating new EncryptionIV for data:" + thisValue);
        byte[] encryptedIv;
        SecretKeyFactory factory = SecretKeyFactory.getInstance(ALGORITHM);
        KeySpec spec = new PBEKeySpec(thisValue, salt, count, IV_LENGTH);
        encryptedIv = factory.generateSecret(spec).getEncoded();
        return encryptedIv;
    }

    public static synchronized SecretKey getEncryptionKey(byte[] salt, char[] thisValue, int count) throws NoSuchAlgorithmException, InvalidKeySpecException {
        Tracer.d(TAG, "Generating new SecretKey for data:" + thisValue);
        SecretKeyFactory factory = SecretKeyFactory.getInstance(ALGORITHM);
        KeySpec spec = new PBEKeySpec(thisValue, salt,count,KEY_LENGTH);
        SecretKey hashKey = factory.generateSecret(spec);
        SecretKey secretKey = new SecretKeySpec(hashKey.getEncoded(), "Rijndael");
        return secretKey;
    }

    /**
     * This function returns a hash of the string passed
     *
     * @param data String to hash
     * @return Hash as String
     */
    public static String getHash(String data) {
        return sha256Digest(data);
    }

    /**
     * This function generates message unique id
     *
     * @return Unique String, Every time a new unique string is created.
     */
    public static String getRandomUniqueString(boolean bIsRandomChars, int length) {
        String uniqueString = UUID.randomUUID().toString();
        if (bIsRandomChars) {
            uniqueString = uniqueString.replace("-", "");

            if (length < uniqueString.length()) {
                uniqueString = uniqueString.substring(0, length);
            }
        }

        return uniqueString;
    }

    /**
     * This function reformats the request date into the obfuscated date format
     * Requested date received is in format "yyyy-MM-ddTHH:mm:ss.SSS" or "yyyy/MM/dd HH:mm:ss.SSS"
     *
     * @param incomingDate, date received in request attribute(i.e. yyyy-MM-ddTHH:mm:ss.SSS)
     * @return Re-formated Date
     */
    public static String reformatRequestDate(String incomingDate, String obfuscatedDateFormat) {
        if (obfuscatedDateFormat == null || obfuscatedDateFormat.isEmpty()) {
            // Set default Obfuscated Date Format
            obfuscatedDateFormat = OBFUSCATED_DATE_FORMAT;
        }
        String reformatedDate = "";

        try {
            String UTC = TIME_ZONE;
            String strRequestDate = incomingDate.replace("T", " ");

            String currentDateFormat = DATE_FORMAT;
            // Check for newer format yyyy-MM-dd HH:mm:ss.SSS.  Does not have "/".
            if (strRequestDate.indexOf("/") == strRequestDate.lastIndexOf("/")) {
                currentDateFormat = "yyyy-MM-dd HH:mm:ss.SSS";
            }

            DateFormat formatter = new SimpleDateFormat(currentDateFormat, Locale.US);
            DateFormat utcFormat = new SimpleDateFormat(obfuscatedDateFormat, Locale.US);
            utcFormat.setTimeZone(TimeZone.getTimeZone(UTC));
            formatter.setTimeZone(TimeZone.getTimeZone(UTC));

            // convert to UTC
            Date date = formatter.parse(strRequestDate);
            reformatedDate = utcFormat.format(date);
        } catch (Exception e) {
            Tracer.e(TAG, "Exception at reformatRequestDate :" + e.getMessage());
            return "reformated date";
        }

        return reformatedDate;
    }

    /**
     * This function generates a sha256 hash of the data passed
     *
     * @param data String data to encode
     * @return hex String containing the encoded data
     */
    public static String sha256Digest(String data) {
        return getDigest("SHA-256", data, false);
    }

    /**
     * This function to convert byte array into hex format
     *
     * @param result Byte array
     * @return String containing the encoded data
     */
    public static String toHex(byte[] result) {
        StringBuilder sb = new StringBuilder();
        sb.append("%0").append(result.length << 1).append("X");
        return String.format(sb.toString(), new BigInteger(1, result));
    }
}
