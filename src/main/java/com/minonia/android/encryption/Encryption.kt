package com.minonia.android.encryption

/**
 * Encrypts and decrypts stored strings (tokens, pins). Null and empty input are returned as is.
 */
interface Encryption {

    fun encrypt(input: String?): String?

    fun decrypt(encrypted: String?): String?
}
