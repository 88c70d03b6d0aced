/*
 * Decrypts a whole configuration stream when the parser is built, closes the stream, and keeps the
 * result as a map from key to line. CipherUtil settings are picked by encryption version.
 * getNextItem then walks the map's entries one at a time. It splits each value on ';' and builds a
 * ConfigItem from the entry key and those tokens. Entries with too few tokens are skipped, so
 * iteration ends once no entries remain.
 */
package com.zenrivio.android.parser

import com.zenrivio.android.encryption.CipherUtil
import com.zenrivio.android.security.CipherAttributes
import java.io.IOException
import java.io.InputStream
import java.util.StringTokenizer

internal class ConfigEncryptedInputStreamParser(aInStream: InputStream,
        configEncryptionVersion: ConfigEncryptionVersion)
    : ConfigIterator {

    private val mConfigItems: MutableMap<String, String>
    private val mIterator: MutableIterator<Map.Entry<String, String>>

    init {
        // V1 and V2 choose specific key and data paddings; V3 uses CipherUtil's defaults.
        val cipherUtil = when (configEncryptionVersion) {
            ConfigEncryptionVersion.V1 -> CipherUtil(CipherAttributes.KeyCipherAlgorithm.PKCS1Padding, CipherAttributes.DataCipherAlgorithm.PKCS5Padding)
            ConfigEncryptionVersion.V2 -> CipherUtil(CipherAttributes.KeyCipherAlgorithm.OAEPWithSHA256AndMGF1Padding, CipherAttributes.DataCipherAlgorithm.PKCS7Padding)
            ConfigEncryptionVersion.V3 -> CipherUtil()
        }

        // A null decryption result becomes an empty map, so the first getNextItem returns null.
        mConfigItems = cipherUtil.extractLicenseFile(aInStream) ?: HashMap(0)

        mIterator = mConfigItems.entries.iterator()

        try {
            // All data is already read, so the stream is closed here and a close failure is
            // ignored; close() does not touch the stream.
            aInStream.close()
        } catch (_: IOException) {
        }

    }

    override fun getNextItem(): ConfigItem? {
        while (mIterator.hasNext()) {
            val entry = mIterator.next()
            val strLine = entry.value

            val strTokenizer = StringTokenizer(strLine, ";")
            // Example: value "int;30" gives two tokens, so the item gets type "int" and value
            // "30". Value "int" alone is skipped, since ConfigItem needs two tokens.
            if (isValidTokenCount(strTokenizer)) {
                return ConfigItem(entry.key, strTokenizer)
            }
        }

        return null
    }

    override fun close() {
        this.mConfigItems.clear()
    }

    private fun isValidTokenCount(strTokenizer: StringTokenizer): Boolean {
        return strTokenizer.countTokens() >= 2
    }

}
