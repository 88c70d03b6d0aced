/*
 * Derives keys from passwords with PBKDF2-HMAC-SHA256 and encrypts or decrypts byte arrays with
 * AES in CTR mode. Results go into caller-supplied buffers, and failures come back as integer
 * codes instead of exceptions. encrypt and decrypt both delegate to processContent, which checks
 * the key size, nonce size and output capacity before running the cipher.
 */
package com.telteno.core.crypto

import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

// All functions return 0 on success, otherwise a numeric error code.
object CryptoUtils {

    private const val ITERATIONS = 1024
    private const val CIPHER_TRANSFORMATION = "AES/CTR/NoPadding"

    @JvmStatic
    fun deriveKey(password: CharArray, salt: ByteArray, output: ByteArray): Int {

        if (password.isEmpty()) {
            return 1002
        }
        if (salt.isEmpty()) {
            return 1002
        }
        if (output.isEmpty()) {
            return 1002
        }

        try {
            val key = SecretKeyFactory.getInstance("PBKDF2withHmacSHA256").run {
                // The key length is given in bits, so a 32-byte output buffer asks for a 256-bit
                // key.
                generateSecret(PBEKeySpec(password, salt, ITERATIONS, output.size * 8))
            }.encoded
            System.arraycopy(key, 0, output, 0, key.size)
        } catch (ex: Exception) {
            return 1011
        }

        return 0;
    }

    private fun processContent(isEncrypt: Boolean, input: ByteArray, output: ByteArray,
                       key: ByteArray, nonce: ByteArray, padding: Boolean):Int {

        // Exactly 32 bytes selects AES-256; 16- or 24-byte keys are rejected here.
        if (key.size != 32) {
            return 1005
        }

        if (nonce.size != 16) {
            return 1004
        }

        // CTR without padding yields exactly one output byte per input byte, so a 100-byte input
        // needs at least 100 bytes of output.
        if (output.size < input.size) {
            return 1004
        }

        try {
            val cipher = Cipher.getInstance(CIPHER_TRANSFORMATION)
            val keySpec = SecretKeySpec(key, "AES")
            val ivSpec = IvParameterSpec(nonce)

            cipher.init(if (isEncrypt) Cipher.ENCRYPT_MODE else Cipher.DECRYPT_MODE, keySpec, ivSpec)

            cipher.doFinal(input, 0, input.size, output, 0)

        } catch (ex: Exception) {
            return 1011
        }

        return 0
    }

    @JvmStatic
    @JvmOverloads
    fun encrypt(plain: ByteArray, encrypted: ByteArray, key: ByteArray, nonce: ByteArray): Int {
        return processContent(true, plain, encrypted, key, nonce, false)
    }

    @JvmStatic
    @JvmOverloads
    fun decrypt(encrypted: ByteArray, decrypted: ByteArray, key: ByteArray, nonce: ByteArray): Int {
        return processContent(false, encrypted, decrypted, key, nonce, false)
    }
}
