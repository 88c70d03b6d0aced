/*
 * Supplies the static helpers for building signed request tokens. It hashes text with a
 * MessageDigest and renders the result as uppercase hex, rewrites timestamps into a UTC pattern,
 * and makes UUID-based random strings. It also does AES/CBC encryption whose key and IV both come
 * from PBKDF2. The key and the IV are derived independently, so a caller derives both from the
 * same salt and passes them to getEncryptedString, which Base64-encodes the ciphertext.
 */
package com.zenrivio.mcs.android.csp;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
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
    public static final String TAG = "CryptoUtils";
    // This length is in bits
    public static final int KEY_LENGTH = 256;
    /**
     * Also in bits: 128 bits makes getEncryptionIV return the 16-byte IV that AES in CBC mode
     * requires.
     */
    public static final int IV_LENGTH = 128;
    public static final String ENCODING_TYPE = "UTF-8";
    public static final String ALGORITHM = "PBKDF2WithHmacSHA256";
    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * Not final, so it can be changed at runtime; getSecurityTokens in CspSecurityContext uses it
     * as its PBKDF2 iteration count.
     */
    public static int ITERATION_COUNT = 1000;
    public static final String TIME_ZONE = "UTC";
    public static final String DATE_FORMAT = "yyyy/MM/dd HH:mm:ss.SSS";
    /**
     * Applied when reformatRequestDate gets no pattern; SimpleDateFormat copies the non-letter
     * characters $ # , . - into the output verbatim.
     */
    public static final String OBFUSCATED_DATE_FORMAT = "yyyySSS$MM#,dd.HHmm-ss";

    /**
     * Any failure, such as an unknown algorithm name or a null source, is swallowed and yields the
     * empty string; toHex already produces uppercase, so shouldLowerCase only decides whether to
     * lowercase it.
     */
    public static String getDigest(String type, String source,
            boolean shouldLowerCase) {
        String digest = "";

        try {
            MessageDigest md = MessageDigest.getInstance(type);

            md.update(source.getBytes(ENCODING_TYPE));

            byte[] array = md.digest();
            if (shouldLowerCase)
                digest = new String(toHex(array)).toLowerCase();
            else
                digest = new String(toHex(array));

        } catch (Exception e) {
        }

        return digest;
    }

    public static String sha256Digest(String sourceData) {
        String hash = getDigest("SHA-256", sourceData, false);
        return hash;
    }

    /**
     * Reads the bytes as an unsigned number and formats it zero-padded to two hex digits per byte,
     * so leading zero bytes survive; a 32-byte SHA-256 digest builds the pattern "%064X" and gives
     * 64 uppercase characters.
     */
    public static String toHex(byte[] bytes) {
        BigInteger bi = new BigInteger(1, bytes);

        StringBuilder sb = new StringBuilder();
        sb.append("%0");
        sb.append(bytes.length << 1);
        sb.append("X");

        return String.format(sb.toString(), bi);
    }

    /**
     * A "T" separator becomes a space, and the input is parsed as dash-separated unless it holds
     * at least two slashes. A parse failure returns the literal "reformated date" instead of
     * throwing.
     */
    public static String reformatRequestDate(String requestDate, String pattern) {

        String dateFormatNew = DATE_FORMAT;
        if (pattern != null && !pattern.isEmpty())
            dateFormatNew = pattern;
        else
            dateFormatNew = OBFUSCATED_DATE_FORMAT;

        try {
            String dtStart = requestDate.replace("T", " ");

            String dateFormatString = "yyyy-MM-dd HH:mm:ss.SSS";

            // More than one slash means the date uses the slash-separated format
            if (dtStart.indexOf("/") != dtStart.lastIndexOf("/")) {
                dateFormatString = DATE_FORMAT;
            }

            // Both formatters use UTC, so the instant is only re-laid-out and never shifted
            // between time zones.
            SimpleDateFormat format = new SimpleDateFormat(dateFormatString);
            SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatNew);
            dateFormat.setTimeZone(TimeZone.getTimeZone(TIME_ZONE));
            format.setTimeZone(TimeZone.getTimeZone(TIME_ZONE));

            Date date = format.parse(dtStart);

            String dateString = dateFormat.format(date);

            return dateString;
        } catch (Exception e) {
            return "reformated date";
        }
    }

    /**
     * With flag false the full 36-character hyphenated UUID is returned and len is ignored. With
     * flag true the hyphens are stripped to 32 hex characters and the result is cut to len when
     * len is smaller: len 6 gives 6 characters, len 40 keeps all 32.
     */
    public static String getRandomUniqueString(boolean flag, int len) {
        String randomUniqueString = "";

        randomUniqueString = UUID.randomUUID().toString();

        if (flag) {
            randomUniqueString = randomUniqueString.replace("-", "");
            if (len < randomUniqueString.length())
                randomUniqueString = randomUniqueString.substring(0, len);
        }

        return randomUniqueString;
    }

    /**
     * Returns uppercase hex SHA-256, or the empty string if hashing fails.
     */
    public static String getHash(String dataToHash) {
        String hashString = sha256Digest(dataToHash);
        return hashString;
    }

    /**
     * The cipher must already be initialised; the UTF-8 bytes are encrypted and the result is
     * Base64 without line breaks.
     */
    public static String encrypt(Cipher cipher, String strToEncrypt)
            throws UnsupportedEncodingException, BadPaddingException,
            IllegalBlockSizeException {
        byte[] bytes = encrypt(cipher, strToEncrypt.getBytes(ENCODING_TYPE));
        return new String(Base64.encodeToString(bytes, Base64.NO_WRAP));
    }

    public static byte[] encrypt(Cipher cipher, byte[] bytesToEncrypt)
            throws BadPaddingException, IllegalBlockSizeException {
        return cipher.doFinal(bytesToEncrypt);
    }

    /**
     * A new Cipher is created on each call, so callers share no cipher state; encryptionIV must be
     * 16 bytes for AES-CBC.
     */
    public static String getEncryptedString(String reqString,
            SecretKey secretKey, byte[] encryptionIV)
            throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey,
                new IvParameterSpec(encryptionIV));
        String finalReqString = CryptoUtils.encrypt(cipher, reqString);
        return finalReqString;
    }

    /**
     * Runs PBKDF2-HMAC-SHA256 with the string argument as password and encryptionSalt as salt,
     * producing 256 bits (32 bytes) wrapped as a SecretKeySpec; synchronized on the class.
     */
    public static synchronized SecretKey getEncryptionKey(byte[] encryptionSalt,
            String salt, int iterations) throws NoSuchAlgorithmException,
            InvalidKeySpecException {

        SecretKeyFactory factory = SecretKeyFactory.getInstance(ALGORITHM);
        KeySpec spec = new PBEKeySpec(salt.toCharArray(), encryptionSalt,
                iterations, KEY_LENGTH);

        SecretKey key2 = factory.generateSecret(spec);

        return new SecretKeySpec(key2.getEncoded(), "Rijndael");
    }

    /**
     * Uses the same derivation as getEncryptionKey but with sharedKey as password and 128 bits of
     * output, so equal inputs always give the same 16-byte IV.
     */
    public static synchronized byte[] getEncryptionIV(byte[] ivSalt,
            String sharedKey, int iterationCount) throws NoSuchAlgorithmException,
            InvalidKeySpecException {
        SecretKeyFactory factory = SecretKeyFactory.getInstance(ALGORITHM);
        KeySpec ks = new PBEKeySpec(sharedKey.toCharArray(), ivSalt,
                iterationCount, IV_LENGTH);
        SecretKey s = factory.generateSecret(ks);
        return s.getEncoded();
    }

}
