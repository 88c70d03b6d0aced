/*
 * Decrypts a whole config stream up front, with a CipherUtil chosen by encryption version, then
 * hands out its entries one at a time as ConfigItems. The constructor does all the reading and
 * closes the stream. getNextItem walks the resulting map, and close only empties it.
 */
package com.zenrivio.android.commondb.scamguard.config

import com.zenrivio.android.encryption.CipherUtil
import com.zenrivio.android.parser.ConfigEncryptionVersion
import com.zenrivio.android.security.CipherAttributes
import java.io.IOException
import java.io.InputStream
import java.util.HashMap
import java.util.StringTokenizer

class ConfigEncryptedInputStreamParser(aInStream: InputStream, configEncryptionVersion: ConfigEncryptionVersion = ConfigEncryptionVersion.V3) : ConfigIterator {

    private var mIterator: Iterator<MutableMap.MutableEntry<String, String>>? = null
    private var mConfigItems: MutableMap<String, String>? = null

    init {
        // V3 uses CipherUtil's default attributes, V2 uses OAEP key padding with PKCS7 data
        // padding, and any other version uses PKCS1 with PKCS5.
        var cu: CipherUtil = when (configEncryptionVersion) {
            ConfigEncryptionVersion.V3 -> CipherUtil()
            ConfigEncryptionVersion.V2 -> CipherUtil(
                CipherAttributes.KeyCipherAlgorithm.OAEPWithSHA256AndMGF1Padding,
                CipherAttributes.DataCipherAlgorithm.PKCS7Padding
            )
            else -> {
                CipherUtil(
                    CipherAttributes.KeyCipherAlgorithm.PKCS1Padding,
                    CipherAttributes.DataCipherAlgorithm.PKCS5Padding
                )
            }
        }
        // A null result from extractLicenseFile becomes an empty map, so getNextItem then returns
        // null at once.
        mConfigItems = cu.extractLicenseFile(aInStream) ?: HashMap<String, String>(0)
        mIterator = mConfigItems!!.entries.iterator()
        // A close failure is ignored because all data has already been read.
        try {
            aInStream.close()
        } catch (e: IOException) {
        }
    }

    private fun isValidTokenCount(strTokenizer: StringTokenizer): Boolean {
        return strTokenizer.countTokens() >= 2
    }

    override fun close() {
        mConfigItems!!.clear()
    }

    override fun getNextItem(): ConfigItem? {
        while (mIterator!!.hasNext()) {
            val nextPair: MutableMap.MutableEntry<String, String> = mIterator!!.next()
            // The entry key becomes the item key and only the value is split on ';', so two tokens
            // are enough; for example "string;abc" gives type "string" and value "abc". Entries
            // with fewer tokens are skipped.
            val strTokenizer = StringTokenizer(nextPair.value, ";")
            if (isValidTokenCount(strTokenizer))
                return ConfigItem(nextPair.key, strTokenizer)
        }
        return null
    }
}
