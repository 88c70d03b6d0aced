/*
 * Static helpers for AES-CBC string encryption with Base64 through AESEncryption, random digit
 * strings, and shape checks on nested byte arrays. The encrypt and decrypt helpers catch
 * exceptions and fall back to returning their input. The array checks throw an Exception with one
 * shared message on any mismatch.
 */
package com.zenrivio.encryption

import com.zenrivio.encryption.algorithm.AESEncryption

import java.security.SecureRandom

class Util {
    companion object {
        /**
         * On an exception or a null result, the plaintext comes back unchanged, so the return
         * value alone does not show whether encryption happened.
         */
        fun getEncryptedString(aValue: String, aBaseKey: String): String {

            var str = aValue
            try {
                str = AESEncryption.CBCEncryptAndBase64EncodeString(aValue, aBaseKey) ?: aValue
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return str
        }

        /**
         * On an exception, the input is returned as is.
         */
        fun getDecryptedString(aValue: String, aBaseKey: String): String {

            var str = aValue
            try {
                str = AESEncryption.CBCBase64DecodeAndDecryptString(aValue, aBaseKey)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return str
        }

        /**
         * Produces num characters, each a digit from 0 to 8 because the bound of nextInt is
         * exclusive; num 0 gives an empty string.
         */
        fun generateSecureRandom(num: Int): String {

            val secureRandom = SecureRandom()
            val result = StringBuilder(num)
            for (index in 0 until num) {
                result.append(secureRandom.nextInt(9))
            }
            return result.toString()
        }

        /**
         * Requires exactly dimension1 rows, each non-null and dimension2 bytes long. For example,
         * a 2x16 check fails if any row has 15 bytes.
         */
        @Throws(Exception::class)
        fun CheckArray(aArray: Array<ByteArray?>, dimension1: Int, dimension2: Int) {
            if (aArray.size != dimension1) {
                throw Exception("Invalid size - aArray")
            }
            for (bArr in aArray) {
                if (bArr == null || bArr.size != dimension2) {
                    throw Exception("Invalid size - aArray")
                }
            }
        }

        /**
         * Applies the same rule one level deeper: dimension1 non-null blocks, each holding
         * dimension2 non-null arrays of dimension3 bytes.
         */
        @Throws(Exception::class)
        fun CheckArray(aArray: Array<Array<ByteArray?>?>, dimension1: Int, dimension2: Int, dimension3: Int) {
            if (aArray.size != dimension1) {
                throw Exception("Invalid size - aArray")
            }
            for (bArr in aArray) {
                if (bArr == null) {
                    throw Exception("Invalid size - aArray")
                } else if (bArr.size != dimension2) {
                    throw Exception("Invalid size - aArray")
                } else {
                    for (bArr2 in bArr) {
                        if (bArr2 == null) {
                            throw Exception("Invalid size - aArray")
                        } else if (bArr2.size != dimension3) {
                            throw Exception("Invalid size - aArray")
                        }
                    }
                }
            }
        }
    }
}
