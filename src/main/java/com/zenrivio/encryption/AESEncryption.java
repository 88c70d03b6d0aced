package com.zenrivio.encryption;

import android.os.Build;
import android.util.Base64;

import com.zenrivio.android.logging.Logger;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AESEncryption {

    private static Cipher cipher = null;
    private static int iterations = 1357;
    private static int ivIterations = 2468;
    private static byte[] key = null; // pwd based key
    private static byte[] iv  = null;

    private enum EncryptionMode {
        EModeECB((byte) 1),
        EModeCBC((byte) 2);

        public byte byteVal;
        EncryptionMode(byte val) {
            this.byteVal = val;
        }
    }

    private enum Direction {
        EEncrypt((byte) 0),
        EDecrypt((byte) 1);

        Direction(byte val) {
            this.byteVal = val;
        }

        public byte byteVal;
    }

    public static String encrypt(String origText, String pwd) throws Exception {
        return encryptBase64(origText, pwd, null);
    }

    public static String encryptString(String origText, String password, String hash, int keySize) {
        String encryptedTxtValue = null;
        String base64TxtVal = Base64.encodeToString(origText.getBytes(), Base64.NO_WRAP);
        byte[] base64TxtByte = Base64.decode(base64TxtVal, 0);
        try {
            boolean bResult = deriveKeys(password, hash, keySize);

            if (bResult) {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                final SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
                IvParameterSpec ivParam = new IvParameterSpec(iv);
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParam);
                byte[] encBytesTxt = cipher.doFinal(base64TxtByte);
                encryptedTxtValue = Base64.encodeToString(encBytesTxt, Base64.NO_WRAP);
            }
        } catch (Exception e) {
            if (Logger.isLoggable("AESEncryption", 6)) {
                Logger.error("AESEncryption" , "Exception", e);
            }
        }
        return encryptedTxtValue;
    }

    private static boolean deriveKeys(String password, String hash, int keySize) {

        boolean bResult = false;
        if (Build.VERSION.SDK_INT < 9) {

            bResult = deriveKeysLegacy(password, hash, keySize);
        } else {
            byte[] hashBytes = hash.getBytes();
            SecretKeyFactory skf  = null;

            try {

                skf  = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
                SecretKey pwdKey = skf
                        .generateSecret(new PBEKeySpec(password.toCharArray(), hashBytes,
                                iterations,
                                keySize));

                if (Logger.isLoggable("AESEncryption", 3)) {
                    Logger.debug("AESEncryption"
                            , "SecretKey gen is " + pwdKey + " - string is - " + pwdKey.toString());
                }

                key = pwdKey.getEncoded();
                // derive the IV
                SecretKey pwdIV = skf
                        .generateSecret(new PBEKeySpec(password.toCharArray(), hashBytes
                                , ivIterations, keySize));
                if (Logger.isLoggable("AESEncryption", 3)) {
                    Logger.debug("AESEncryption"
                            , "IV gen is " + pwdKey + " - string is - " + pwdIV.toString());
                }

                iv  = pwdIV.getEncoded();
                bResult = true;
            } catch (InvalidKeySpecException e) {
                if (Logger.isLoggable("AESEncryption", 6)) {
                    Logger.error("AESEncryption", " InvalidKeySpecException exception  " + e);
                }
            } catch (NoSuchAlgorithmException e) {
                if (Logger.isLoggable("AESEncryption", 6)) {
                    Logger.error("AESEncryption", " NoSuchAlgorithmException exception  " + e);
                }
            }
        }

        return bResult;
    }

    public static String encryptBase64(String origText, String pwd, String base64Pwd) throws Exception {
        return Base64.encodeToString(encryptUtf8(origText, pwd, base64Pwd, EncryptionMode.EModeCBC), Base64.NO_WRAP);
    }

    private static byte[] encryptUtf8(String origText, String pwd, String base64Pwd, EncryptionMode mode) throws Exception {
        return encryptBlocks(origText.getBytes("UTF-8"), pwd, base64Pwd, mode);
    }

    public static String decrypt(String origText, String pwd) throws Exception {
        return decryptBase64(origText, pwd, null);
    }

    public static String decryptBase64(String origText, String pwd, String base64Pwd) throws Exception {
        byte[] decryptedBytes = Base64.decode(origText, Base64.DEFAULT);
        return decryptToString(decryptedBytes, pwd, base64Pwd, EncryptionMode.EModeCBC);
    }

    private static boolean deriveKeysLegacy(String pwd, String base64IV, int keySize) {
        boolean bResult = true;
        try {
            key = KeyDeriver.deriveKey(pwd, base64IV, iterations, keySize/8);
            iv = KeyDeriver.deriveKey(pwd, base64IV, ivIterations, keySize/8);
        } catch (Exception e) {

            bResult = false;
            Logger.error("AESEncryption", "Exception while generating pwd based key/iv", e);
        }

        return bResult;

    }

    private static byte[] decryptBlocks(byte[] msg, String pwd, String base64Pwd, EncryptionMode mode) throws Exception {
        AesNative.KeyMaterial primary = parseKeyMaterial(pwd, Direction.EDecrypt);

        AesNative.CipherContext cipherCtx = new AesNative.CipherContext();
        cipherCtx.blockLen = 128;
        cipherCtx.blockLen = 128;

        byte[] base64Bytes = null;
        if ((base64Pwd != null) && (base64Pwd.trim().length() > 0)) {
            base64Bytes = base64Pwd.getBytes();
        }
        int initResult = AesNative.cipherInit(cipherCtx, mode.byteVal, base64Bytes);
        if (initResult != 1) {
            throw new Exception("Error initializing cipher");
        }

        byte[] decrypted = new byte[msg.length];

        int blockBytes = msg.length / 16;
        int blockBits = blockBytes * 128;

        AesNative.blockDecrypt(cipherCtx, primary, msg, blockBits, decrypted);

        return decrypted;
    }

    private static byte[] encryptBlocks(byte[] msg, String pwd, String base64Pwd, EncryptionMode mode) throws Exception {
        AesNative.KeyMaterial primary = parseKeyMaterial(pwd, Direction.EEncrypt);

        AesNative.CipherContext cipherCtx = new AesNative.CipherContext();
        cipherCtx.blockLen = 128;

        byte[] base64Bytes = null;
        if ((base64Pwd != null) && (base64Pwd.trim().length() > 0)) {
            base64Bytes = base64Pwd.getBytes();
        }

        int initResult = AesNative.cipherInit(cipherCtx, mode.byteVal, base64Bytes);
        if (initResult != 1) {
            throw new Exception("Error initializing cipher");
        }

        int blocksNeeded = (msg.length / 16);
        if ((msg.length % 16) != 0) {
            blocksNeeded++;
        }
        byte[] padded = new byte[blocksNeeded * 16];
        System.arraycopy(msg, 0, padded, 0, msg.length);

        byte[] ciphertext = new byte[blocksNeeded * 16];

        int blockBits = blocksNeeded * 128;

        AesNative.blockEncrypt(cipherCtx, primary, padded, blockBits, ciphertext);

        return ciphertext;
    }

    private static String decryptToString(byte[] msg, String pwd, String base64Pwd, EncryptionMode mode) throws Exception {
        byte[] decrypted = decryptBlocks(msg, pwd, base64Pwd, mode);
        String str = new String(decrypted, "UTF-8");

        int pos = str.indexOf('\u0000');
        if (pos > 0) {
            str = str.substring(0, pos);
        }
        return str;
    }

    private static AesNative.KeyMaterial parseKeyMaterial(String keyMaterial, Direction mode) throws Exception {
        AesNative.KeyMaterial keySchedule = new AesNative.KeyMaterial();

        if ((keyMaterial.length() % 2) != 0)
            throw new Exception("Bad key material length");

        for (int i = 0; i < keyMaterial.length(); i++) {
            char c = keyMaterial.charAt(i);

            boolean valid = (((c >= 'A') && (c <= 'F'))
                    || ((c >= '0') && (c <= '9'))
                    || ((c >= 'a') && (c <= 'f')));
            if (!valid)
                throw new Exception("Bad key material data");
        }

        int bitLength = keyMaterial.length() * 4;
        if ((bitLength != 128) && (bitLength != 192) && (bitLength != 256))
            throw new Exception("Bad key material length");

        keySchedule.blockLen = 128;

        AesNative.makeKey(keySchedule, mode.byteVal, bitLength, keyMaterial);
        return keySchedule;
    }

}
