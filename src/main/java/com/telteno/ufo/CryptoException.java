package com.telteno.ufo;

/**
 * Thrown when a cipher cannot be set up or a value cannot be encrypted or decrypted.
 */
public class CryptoException extends RuntimeException {
    public CryptoException(String message) {
        super(message);
    }
}
