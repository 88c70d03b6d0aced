/*
 * Turns a passphrase string into a SQLCipher open-helper factory by encoding it as UTF-8 bytes.
 */
package com.zenrivio.android.commondb.scamguard.config

import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import java.nio.charset.Charset

object CipherFactoryUtil {

    fun getCipherSupportFactory(passPhrase: String): SupportOpenHelperFactory? {
        // An empty passphrase yields null rather than a factory, so callers must handle that case.
        if (passPhrase.isEmpty())
            return null;
        val  passphraseBytes: ByteArray = getBytes(passPhrase)
        return SupportOpenHelperFactory(passphraseBytes)
    }

    private fun getBytes(str: String?):ByteArray {
        if (str == null || str.isEmpty())
            return ByteArray(0)
        val encoding = "UTF-8"
        val encodingCharset: Charset = Charset.forName(encoding)
        return str.toByteArray(encodingCharset)
    }
}
