/*
 * Encrypts and decrypts stored string values with AES in CBC mode, Base64-encoded, using keys
 * supplied by a KeyGenerator at construction. Encryption always uses the first key. Decryption
 * tries the first key, and if that throws or yields non-ASCII characters other than currency
 * symbols, it retries with the second key when one exists. Failures are logged and surface as null
 * rather than as exceptions.
 */
package com.zenrivio.encryption

import android.content.Context
import com.zenrivio.encryption.algorithm.AESEncryption
import com.zenrivio.encryption.logging.LogUtils
import com.zenrivio.encryption.logging.Logging
import com.zenrivio.encryption.storage.StorageEncryptor

class AES256Encryptor : StorageEncryptor {
    public interface KeyGenerator {
        fun generateKey(aContext: Context, aStoreName: String?): Set<String>
    }

    private val TAG = "AES256Encryptor"
    /**
     * Key set from the generator. elementAt follows the set's iteration order, so which key counts
     * as first depends on the set the generator returns.
     */
    private lateinit var mEncKey: Set<String>

    companion object {
        private const val KEY = "ENCRYPTION_KEY_PLACEHOLDER"

        public fun setLogging(context: Context, logflag: Boolean, overwrite: Boolean) {
            LogUtils.init(context)
            LogUtils.setLoggingFlag(context, logflag, overwrite)
        }
    }

    constructor(aContext: Context) : this(aContext, DefaultEncryptionKeyGenerator(KEY), null)

    constructor(aContext: Context, aKeyGenerator: KeyGenerator) : this(aContext, aKeyGenerator, null)

    constructor(aContext: Context, aKeyGenerator: KeyGenerator, aStoreName: String?) {
        mEncKey = aKeyGenerator.generateKey(aContext, aStoreName)
    }

    /**
     * A null string counts as valid, so decrypt returns that null unchanged. Example: "café" fails
     * because é is above 127 and is not a currency symbol, while "5€" passes.
     */
    private fun isValidString(decryptedString: String?) : Boolean{
        var available = true
        if (decryptedString != null) {
            decryptedString.toCharArray().forEach outer@{ charInstance ->
                if (charInstance.toInt() > 127) {
                    //charInstance is not a valid ascii char
                    //do check to point if its currency or not
                    if (!isInRange(charInstance)) {
                        available = false
                        return@outer
                    }
                }
            }
        }
        return available
    }

    override fun decrypt(aValue: String): String? {
        var decryptedString: String? = null
        var isExceptionOccurs = false
        try {
            decryptedString =
                AESEncryption.CBCBase64DecodeAndDecryptString(
                    aValue,
                    mEncKey.elementAt(0)
                )
        } catch (anEncException: Exception) {
            Logging.e(TAG, "Failed while decryption ${anEncException.message}")
            isExceptionOccurs = true
        }

        if(!isValidString(decryptedString) || isExceptionOccurs) {
            // A single-key set gets no retry, so an invalid first result is rejected below.
            if (mEncKey.size > 1) {
                try {
                    decryptedString =
                        AESEncryption.CBCBase64DecodeAndDecryptString(
                            aValue,
                            mEncKey.elementAt(1)
                        )
                    Logging.d(TAG, "Decrypted String with 2nd Key")

                } catch (anEncException: Exception) {
                    Logging.e(TAG, "Failed while decryption ${anEncException.message}")
                }
            }
        }

        // Rechecks after the retry. If the second key also threw, the first key's result is still
        // held and is judged again.
        return if(!isValidString(decryptedString))
            null
        else
            decryptedString
    }

    override fun encrypt(aValue: String): String? {
        var cipherString: String? = null
        try {
            cipherString = AESEncryption.CBCEncryptAndBase64EncodeString(
                aValue,
                mEncKey.elementAt(0)
            )
        } catch (anEncException: Exception) {
            Logging.e(TAG, "Failed while encryption :" + anEncException.localizedMessage)
        }

        return cipherString
    }

    /**
     * Matches the Unicode currency-symbol category, such as € or £.
     */
    fun isInRange(c: Char): Boolean {
        val currencyPattern =
            """\p{Sc}""".toRegex()
        return c.toString().contains(currencyPattern)
    }

}
