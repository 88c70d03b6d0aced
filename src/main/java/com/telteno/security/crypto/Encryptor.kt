package com.telteno.security.crypto

/**
 * Turns text into stored cipher text and back: decrypt(encrypt(x)) == x for the same encryptor.
 */
interface Encryptor {
    fun encrypt(value: String): String

    fun decrypt(value: String): String
}
