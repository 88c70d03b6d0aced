/*
 * A single-method contract: encrypted configuration text goes in, decrypted text comes out, and
 * failures surface as the unchecked InitializationException.
 */
package com.elmetor.analytics.framework.cryptography;

import com.elmetor.analytics.framework.exception.InitializationException;

/**
 * Decrypts an encrypted configuration text.
 */
public interface IDecryption {

    String decrypt(String data) throws InitializationException;
}
