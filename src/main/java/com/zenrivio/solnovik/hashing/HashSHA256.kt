/*
 * Hashes a salted string with SHA-256 and returns the digest as lowercase hex.
 */
package com.zenrivio.solnovik.hashing

import java.nio.charset.Charset
import java.security.MessageDigest

class HashSHA256 {

    fun getHashValue(salt : String,input: String) : String {
        val md: MessageDigest = MessageDigest.getInstance("SHA-256")
        // The salt is put in front of the input before UTF-8 encoding, so "s" and "abc" hash the
        // bytes of "sabc".
        val saltedMessage= salt + input
        val digest: ByteArray = md.digest(saltedMessage.toByteArray(Charset.forName("UTF-8")))
        val hexString = StringBuffer()

        for (index in digest.indices) {
            // The mask turns a signed byte such as -1 into 255, which gives "ff". Byte 10 gives
            // "a", padded below to "0a", so the output is always 64 characters.
            val hex: String = Integer.toHexString(0xff and digest[index].toInt())
            if (hex.length == 1) hexString.append('0')
            hexString.append(hex)
        }
        return hexString.toString()
    }
}
