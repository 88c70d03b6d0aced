/*
 * Encrypts and decrypts byte arrays and strings with a block cipher driven through RijndaelApi,
 * using a hex key string and an optional text init vector. The public CBC entry points differ only
 * in whether they take strings or bytes and whether they Base64 encode or decode. They all pass
 * into the private Encrypt or Decrypt, which build a key via MakeKey, set up a cipher and process
 * whole 128-bit blocks. Encryption zero-pads to a block boundary, and string decryption cuts the
 * result at the first NUL. decryptInput is a separate path that uses the standard javax Cipher
 * with the companion key and iv fields.
 */
package com.zenrivio.encryption.algorithm

import android.util.Base64
import com.zenrivio.encryption.logging.Logging
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AESEncryption {

    companion object {
        /**
         * byteVal is the mode code handed to RijndaelApi.cipherInit.
         */
        enum class EncryptionMode(val byteVal: Byte) {
            EModeECB(1),
            EModeCBC(2),
        }

        /**
         * byteVal is passed to RijndaelApi.makeKey to say whether the key is made for encryption
         * or decryption.
         */
        enum class Direction(val byteVal: Byte) {
            EEncrypt(0),
            EDecrypt(1)
        }

        private const val TAG = "AESEncryption"
        /**
         * Block size in bits; BITSPERBLOCK / 8 gives the 16-byte block size used for padding and
         * block counts.
         */
        private const val BITSPERBLOCK = 128
        private const val KEY_BYTE_ITERATIONS = 1357
        private const val IV_BYTE_ITERATIONS = 2468
        /**
         * key and iv are read only by decryptInput.
         */
        private lateinit var key: ByteArray
        private lateinit var iv: ByteArray
        private lateinit var ecipher: Cipher
        private lateinit var dcipher: Cipher

        @JvmOverloads
        @Throws(Exception::class)
        fun CBCBase64DecodeAndDecrypt(aEncodedEncryptedText: String?, aKeyMaterial: String, aInitVector: String? = null): ByteArray {
            // Decodes with Base64.DEFAULT, and the decoded bytes go straight to Decrypt in CBC
            // mode.
            val decodedCipherText = Base64.decode(aEncodedEncryptedText, Base64.DEFAULT)
            return Decrypt(decodedCipherText, aKeyMaterial, aInitVector, EncryptionMode.EModeCBC)
        }

        @JvmOverloads
        @Throws(Exception::class)
        fun CBCBase64DecodeAndDecryptString(aEncodedEncryptedText: String?, aKeyMaterial: String, aInitVector: String? = null): String {
            val decodedCipherText = Base64.decode(aEncodedEncryptedText, Base64.DEFAULT)
            return DecryptString(decodedCipherText, aKeyMaterial, aInitVector, EncryptionMode.EModeCBC)
        }

        @Throws(Exception::class)
        fun CBCDecryptData(data: ByteArray, aKeyMaterial: String): ByteArray {
            // Passes no init vector, so cipherInit receives null.
            return Decrypt(data, aKeyMaterial, null, EncryptionMode.EModeCBC)
        }

        @JvmOverloads
        @Throws(Exception::class)
        fun CBCDecrypt(aEncryptedText: ByteArray, aKeyMaterial: String, aInitVector: String? = null): String {
            return DecryptString(aEncryptedText, aKeyMaterial, aInitVector, EncryptionMode.EModeCBC)
        }

        @JvmOverloads
        @Throws(Exception::class)
        fun CBCEncrypt(aPlainText: String, aKeyMaterial: String, aInitVector: String? = null): ByteArray {
            return EncryptString(aPlainText, aKeyMaterial, aInitVector, EncryptionMode.EModeCBC)
        }

        @Throws(Exception::class)
        fun CBCEncryptData(data: ByteArray, aKeyMaterial: String): ByteArray {
            return Encrypt(data, aKeyMaterial, null, EncryptionMode.EModeCBC)
        }

        @JvmOverloads
        @Throws(Exception::class)
        fun CBCEncryptAndBase64Encode(data: ByteArray, aKeyMaterial: String, aInitVector: String? = null): String? {
            val cipherText: ByteArray = Encrypt(data, aKeyMaterial, aInitVector, EncryptionMode.EModeCBC)
            // NO_WRAP keeps the output on a single line with no newline characters.
            return Base64.encodeToString(cipherText, Base64.NO_WRAP)
        }

        @JvmOverloads
        @Throws(Exception::class)
        fun CBCEncryptAndBase64EncodeString(aPlainText: String, aKeyMaterial: String, aInitVector: String? = null): String? {
            val cipherText: ByteArray = EncryptString(aPlainText, aKeyMaterial, aInitVector, EncryptionMode.EModeCBC)
            return Base64.encodeToString(cipherText, Base64.NO_WRAP)
        }

        @Throws(Exception::class)
        private fun Decrypt(aEncryptedText: ByteArray, aKeyMaterial: String, aInitVector: String?, mode: EncryptionMode): ByteArray {
            val k = MakeKey(aKeyMaterial, Direction.EDecrypt)

            val cipher = RijndaelApi.Companion.cipherInstance()
            cipher.blockLen = BITSPERBLOCK
            cipher.blockLen = BITSPERBLOCK
            var trimmedInitData: ByteArray? = null
            // A null or blank vector leaves trimmedInitData null; otherwise the UTF-8 bytes of the
            // untrimmed string are used.
            if (aInitVector != null) {
                // Only use the init vector if it has content other than whitespace
                if (aInitVector.trim().isNotEmpty()) {
                    trimmedInitData = aInitVector.toByteArray()
                }
            }

        // cipherInit signals success with 1; any other result throws before any data is processed.
        if (RijndaelApi.cipherInit(cipher, mode.byteVal, trimmedInitData) != 1) {
            throw Exception("Error initializing cipher")
        }
        // Only whole 16-byte blocks are processed, and the length is given in bits; for example,
        // 20 input bytes give 1 block and 128 bits, and the last 4 output bytes stay zero.
        val decryptedData = ByteArray(aEncryptedText.size)
        val blocks = aEncryptedText.size / (BITSPERBLOCK / 0x08)
        RijndaelApi.blockDecrypt(cipher, k, aEncryptedText, blocks * BITSPERBLOCK, decryptedData)

        return decryptedData
        }

        @Throws(Exception::class)
        private fun DecryptString(aEncryptedText: ByteArray, aKeyMaterial: String, aInitVector: String?, mode: EncryptionMode): String {
            val ret = Decrypt(aEncryptedText, aKeyMaterial, aInitVector, mode)
            val chartSet = Charset.forName("UTF-8")
            var returnValue = String(ret, charset = chartSet)
            // Encrypt pads with zero bytes, so cutting at the first NUL removes that padding; for
            // example, "hi" decrypts to "hi" plus 14 zeros and is returned as "hi". A NUL at index
            // 0 is left in place because the check needs an index greater than 0.
            val indexOfNullByte = returnValue.indexOf(0.toChar())
            if (indexOfNullByte > 0) {
                returnValue = returnValue.substring(0, indexOfNullByte)
            }
            return returnValue
        }

        @Throws(Exception::class)
        private fun Encrypt(src: ByteArray, aKeyMaterial: String, aInitVector: String?, mode: EncryptionMode): ByteArray {
            val k = MakeKey(aKeyMaterial, Direction.EEncrypt)

            val cipher = RijndaelApi.Companion.cipherInstance()
            cipher.blockLen = BITSPERBLOCK

            var trimmedInitData: ByteArray? = null
            if (aInitVector != null) {
                // Only use the init vector if it has content other than whitespace
                if (aInitVector.trim().isNotEmpty()) {
                    trimmedInitData = aInitVector.toByteArray()
                }
            }

            if (RijndaelApi.cipherInit(cipher, mode.byteVal, trimmedInitData) != 1) {
                throw Exception("Error initializing cipher")
            }

            // Rounds up to whole 16-byte blocks: 20 bytes give 1 block with a remainder of 4, so 2
            // blocks, while 32 bytes stay at 2.
            var blocks = src.size / (BITSPERBLOCK / 0x08)
            if (src.size % (BITSPERBLOCK / 0x08) != 0) {
                blocks++
            }

            // A new ByteArray is zero-filled, so the bytes after src form the padding; an empty
            // src gives 0 blocks and an empty result.
            val initializedBuffer = ByteArray(blocks * (BITSPERBLOCK / 0x08))
            System.arraycopy(src, 0, initializedBuffer, 0, src.size)

            val cipherOut = ByteArray(blocks * (BITSPERBLOCK / 0x08))

            RijndaelApi.blockEncrypt(cipher, k, initializedBuffer, blocks * BITSPERBLOCK, cipherOut)
            return cipherOut
        }

        @Throws(Exception::class)
        private fun EncryptString(aPlainText: String, aKeyMaterial: String, aInitVector: String?, mode: EncryptionMode): ByteArray {
            val chartSet = Charset.forName("UTF-8")
            // The UTF-8 byte count, not the character count, decides the number of blocks.
            val src: ByteArray = aPlainText.toByteArray(chartSet)
            return Encrypt(src, aKeyMaterial, aInitVector, mode)
        }

        private fun GeneratePasswordBasedKeyForOlderVersions(encryptionSecret: String, saltSecret: String, keySize: Int): Boolean {
            return true
        }

        @Throws(Exception::class)
        private fun MakeKey(aKeyMaterial: String, aDirection: Direction): RijndaelApi.Companion.keyInstance {
            val k: RijndaelApi.Companion.keyInstance = RijndaelApi.Companion.keyInstance()

            // Hex key material must have an even number of digits
            if (aKeyMaterial.length % 2 != 0) {
                throw Exception("Bad key material length")
            }

            // Validate that all characters are hex digits
            aKeyMaterial.forEach { chr ->
                if (((chr.code < 0x41) || (chr.code > 0x46)) && ((chr.code < 0x30) || (chr.code > 0x39)) && ((chr.code < 0x61) || (chr.code > 0x66))) {
                    throw Exception("Bad key material data")
                }
            }

            // Key length in bits: four bits per hex digit
            val keyLen = aKeyMaterial.length shl 0x02
            // Each hex digit is 4 bits, so only 32, 48 or 64 digits pass, giving 128, 192 or 256;
            // for example, 40 digits give 160 and are rejected.
            if ((keyLen != 128) && (keyLen != 192) && (keyLen != 256)) {
                throw Exception("Bad key material length")
            }

            k.blockLen = BITSPERBLOCK
            // The hex string itself, not decoded bytes, is handed to makeKey together with the bit
            // length.
            RijndaelApi.makeKey(k, aDirection.byteVal, keyLen, aKeyMaterial)
            return k
        }

        fun decryptInput(encryptedInput: String?): String? {
            // Decoding happens outside the try, so a Base64 error reaches the caller, while any
            // cipher failure is logged and turns into null.
            val decodedCipherText = Base64.decode(encryptedInput, Base64.DEFAULT)
            try {
                // A fresh Cipher is created and set up on each call, overwriting dcipher; doFinal
                // removes the PKCS5 padding, unlike the zero padding of the RijndaelApi path.
                dcipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                dcipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
                val utf8 = dcipher.doFinal(decodedCipherText)
                return String(utf8, charset("UTF-8"))
            } catch (e: Exception) {
                Logging.e(TAG, "Exception", e)
            }
            return null
        }
    }
}
