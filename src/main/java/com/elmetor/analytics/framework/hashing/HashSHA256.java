/*
 * Hashes the key text followed by the value text with SHA-256 over their UTF-8 bytes and returns
 * the 32-byte digest as 64 lowercase hex characters.
 */
package com.elmetor.analytics.framework.hashing;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Using SHA-256 algorithm, it will return hashValue of the Value
 */
public class HashSHA256 implements IHash {

    @Override
    public String getHashValue(String key, String value) throws UnsupportedEncodingException, NoSuchAlgorithmException {

        MessageDigest md = MessageDigest.getInstance("SHA-256");
        byte[] hash = md.digest((key + value).getBytes("UTF-8"));
        StringBuffer hexString = new StringBuffer();

        for (int i = 0; i < hash.length; i++) {
            // Masking with 0xff turns the signed byte into 0 to 255, so -1 becomes ff; a single
            // digit such as a is padded to 0a so every byte takes two characters.
            String hex = Integer.toHexString(0xff & hash[i]);
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }
        return hexString.toString();
    }

}
