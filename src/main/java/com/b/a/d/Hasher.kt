/*
 * Hashes a string with SHA-256, SHA-512 or SHA-1 through Guava and returns the digest as Base64
 * when the format is exactly "B64" and as hex for any other value; secureRandom hands out the
 * platform's strong random generator.
 */
package com.b.a.d

import android.util.Base64

import com.google.common.hash.Hashing

import java.nio.charset.Charset
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

import org.libsodium.jni.encoders.Encoder

/**
 * Utilitários de hash (SHA-1, SHA-256, SHA-512) com saída em Base64 ou hex.
 */
object Hasher
{

    fun sha256(plainText: String, outputFormat: String) : String
    {
        // Text is encoded with the platform default charset, so non-ASCII input may hash
        // differently where that default differs.
        val hashed = Hashing.sha256().hashString(plainText, Charset.defaultCharset()).asBytes()

        if( outputFormat == "B64")
            // Flag 2 is Base64.NO_WRAP, so the output has no line breaks.
            return Base64.encodeToString(hashed, 2);
        else
            return Encoder.HEX.encode(hashed);
    }

    fun sha512(plainText: String, outputFormat: String) : String
    {
        val hashed = Hashing.sha512().hashString(plainText, Charset.defaultCharset()).asBytes()

        if( outputFormat == "B64")
            return Base64.encodeToString(hashed, 2);
        else
            return Encoder.HEX.encode(hashed);
    }

    fun sha1(plainText: String, outputFormat: String) : String
    {
        val hashed = Hashing.sha1().hashString(plainText, Charset.defaultCharset()).asBytes()

        if( outputFormat == "B64")
            return Base64.encodeToString(hashed, 2);
        else
            return Encoder.HEX.encode(hashed);
    }

    @Throws(NoSuchAlgorithmException::class)
    fun secureRandom() : SecureRandom {
        return SecureRandom.getInstanceStrong()
    }
}
