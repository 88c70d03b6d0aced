package com.zenrivio.encryption.storage

/**
 * Encrypts values before they are stored and decrypts them when read; both return null on
 * failure.
 */
interface StorageEncryptor {
    fun encrypt(aValue: String): String?
    fun decrypt(aValue: String): String?
}
