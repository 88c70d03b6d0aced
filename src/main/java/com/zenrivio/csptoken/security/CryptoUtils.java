/*
 * Static helpers that stretch secrets into AES key material with PBKDF2-HMAC-SHA256, encrypt
 * strings with AES in CBC mode into single-line Base64, hash text into hex, make random strings
 * from UUIDs, and re-lay out a UTC timestamp from one SimpleDateFormat pattern to another. Key and
 * IV come from the same PBKDF2 algorithm and differ only in the number of bits requested: 256 for
 * the key and 128 for the IV. getEncryptedString expects a key from getEncryptionKey and a 16-byte
 * IV such as getEncryptionIV returns. The digest and date helpers catch their exceptions and
 * return fallback strings instead of throwing.
 */
package com.zenrivio.csptoken.security;

import android.util.Base64;

import com.zenrivio.android.debug.McLog;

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
    /**
     * Length in bits requested from PBKDF2 for the cipher key, which gives 32 bytes, an AES-256
     * key.
     */
    public static final int KEY_LENGTH = 256;
    public static final String ALGORITHM = "PBKDF2WithHmacSHA256";
    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    public static final String ENCODING_TYPE = "UTF-8";
    public static int ITERATION_COUNT = 1000;
    public static final String DATE_FORMAT = "yyyy/MM/dd HH:mm:ss.SSS";
    public static final String TIME_ZONE = "UTC";
    /**
     * Default output pattern for reformatRequestDate; the characters $ # , . - are literal
     * separators and SSS placed after the year means milliseconds.
     */
    public static final String OBFUSCATED_DATE_FORMAT = "yyyySSS$MM#,dd.HHmm-ss";
    /**
     * Bit length requested for the IV, which gives 16 bytes, one AES block, the size a CBC
     * IvParameterSpec needs.
     */
    public static final int IV_LENGTH = 128;

    /**
     * Runs PBKDF2 over data with the given salt and iteration count and returns the raw derived
     * bytes, so the same inputs always give the same IV; static synchronized makes callers take
     * turns on the class lock.
     */
    public static synchronized byte[] getEncryptionIV(byte[] salt, char[] data, int iterationCount)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        McLog.INSTANCE.d(TAG, "Generating new EncryptionIV for data:" + data);
        SecretKeyFactory factory = SecretKeyFactory.getInstance(ALGORITHM);
        KeySpec spec = new PBEKeySpec(data, salt, iterationCount, IV_LENGTH);
        SecretKey tmp = factory.generateSecret(spec);
        return tmp.getEncoded();
    }

    /**
     * Derives 32 bytes the same way as the IV and wraps the raw bytes in a SecretKeySpec under the
     * algorithm name "Rijndael" for use with the AES cipher.
     */
    public static synchronized SecretKey getEncryptionKey(byte[] salt, char[] data, int iterationCount)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        McLog.INSTANCE.d(TAG, "Generating new SecretKey for data:" + data);
        SecretKeyFactory factory = SecretKeyFactory.getInstance(ALGORITHM);
        KeySpec spec = new PBEKeySpec(data, salt, iterationCount, KEY_LENGTH);
        SecretKey tmp = factory.generateSecret(spec);
        return new SecretKeySpec(tmp.getEncoded(), "Rijndael");
    }

    /**
     * A new Cipher is created and initialised on each call, so calls share no cipher state; PKCS5
     * padding rounds the input up to whole 16-byte blocks, e.g. 20 bytes of UTF-8 give 32 bytes of
     * ciphertext and 44 Base64 characters.
     */
    public static String getEncryptedString(String data, SecretKey secretKey, byte[] iv)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
        return encrypt(cipher, data);
    }

    public static String encrypt(Cipher cipher, String data)
            throws UnsupportedEncodingException, BadPaddingException, IllegalBlockSizeException {
        // The text is encoded as UTF-8 before encryption; NO_WRAP keeps the Base64 output on one
        // line with no line breaks.
        byte[] crypt = encrypt(cipher, data.getBytes(ENCODING_TYPE));
        return new String(Base64.encodeToString(crypt, Base64.NO_WRAP));
    }

    public static byte[] encrypt(Cipher cipher, byte[] data) throws BadPaddingException, IllegalBlockSizeException {
        return cipher.doFinal(data);
    }

    public static String toHex(byte[] bytes) {
        BigInteger bi = new BigInteger(1, bytes);
        // Signum 1 makes BigInteger read the bytes as unsigned, and the zero-padded width of twice
        // the byte count keeps leading zero bytes, e.g. {0x00, 0x0A} gives "000A" and a 32-byte
        // SHA-256 digest gives 64 characters.
        return String.format("%0" + (bytes.length << 1) + "X", bi);
    }

    public static String getHash(String txt) {
        return sha256Digest(txt);
    }

    public static String sha256Digest(String data) {
        return getDigest("SHA-256", data, false);
    }

    /**
     * Returns uppercase hex unless LowerCase is set; any exception, including a null data, is
     * logged and turns into an empty string, so callers get "" rather than an error.
     */
    public static String getDigest(String Algo, String data, boolean LowerCase) {
        try {
            MessageDigest digest = MessageDigest.getInstance(Algo);
            digest.update(data.getBytes(ENCODING_TYPE));
            if (LowerCase) {
                return new String(toHex(digest.digest())).toLowerCase();
            } else {
                return new String(toHex(digest.digest()));
            }
        }
        catch(NoSuchAlgorithmException ex){
            McLog.INSTANCE.e(TAG, "NoSuchAlgorithmException at "+"getDigest"+ " :" + ex.getMessage());
            return "";
        }
        catch(UnsupportedEncodingException ex){
            McLog.INSTANCE.e(TAG, "UnsupportedEncodingException at "+"getDigest"+ " :" + ex.getMessage());
            return "";
        }
        catch (Exception e) {
            McLog.INSTANCE.e(TAG,"Exception at "+"getDigest"+  " :" + e.getMessage());
            return "";
        }
    }

    /**
     * A random UUID string is 36 characters with dashes; length applies only when removeDash is
     * set, cutting the 32 remaining hex characters down to length when it is smaller, otherwise
     * all 32 are kept.
     */
    public static String getRandomUniqueString(boolean removeDash, int length) {
        String r = UUID.randomUUID().toString();
        if (removeDash) {
            r = r.replace("-", "");
            if ((length < r.length())) r = r.substring(0, length);
        }
        return r;
    }

    public static String reformatRequestDate(String requestDate, String dateFormat) {
        try {
            DateFormat inDateFormat, outDateFormat;
            if (dateFormat == null || dateFormat.isEmpty()) dateFormat = OBFUSCATED_DATE_FORMAT;

            // Turning an ISO-style T separator into a space lets both forms match the input
            // patterns below.
            requestDate = requestDate.replace("T", " ");
            int date = requestDate.indexOf("/");
            int lDate = requestDate.lastIndexOf("/");
            // Equal first and last slash positions mean at most one slash (none gives -1 for
            // both), so the dash pattern is used; two or more slashes select DATE_FORMAT.
            String format = (date == lDate) ? "yyyy-MM-dd HH:mm:ss.SSS" : DATE_FORMAT;
            inDateFormat = new SimpleDateFormat(format, Locale.US);
            outDateFormat = new SimpleDateFormat(dateFormat, Locale.US);
            Date d;
            // Both formats use UTC, so only the layout changes and the instant stays the same.
            outDateFormat.setTimeZone(TimeZone.getTimeZone(TIME_ZONE));
            inDateFormat.setTimeZone(TimeZone.getTimeZone(TIME_ZONE));
            d = inDateFormat.parse(requestDate);
            return outDateFormat.format(d);
        } catch (Exception e) {
            McLog.INSTANCE.e(TAG,"Exception at "+"reformatRequestDate"+  " :" + e.getMessage());
            return "reformated date";
        }
    }
}
