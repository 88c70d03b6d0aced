package com.elmetor.analytics.framework.hashing;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

/**
 * This Interface used to return Hash value.
 */
public interface IHash {
    /**
     * This function will return Hash value
     *
     * @param value
     * @return String
     * @throws UnsupportedEncodingException
     * @throws NoSuchAlgorithmException
     */
    String getHashValue(String key, String value) throws UnsupportedEncodingException, NoSuchAlgorithmException;

}
