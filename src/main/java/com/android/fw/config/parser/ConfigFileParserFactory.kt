/*
 * Picks a ConfigIterator for a config input stream by source type: ENCRYPTED gets the decrypting
 * parser, while DEFAULT, DECRYPTED or a null type get the plain line parser.
 */
package com.android.fw.config.parser

import com.android.fw.config.parser.impl.ConfigEncryptedInputStreamParser
import com.android.fw.config.parser.impl.ConfigInputStreamParser
import java.io.InputStream

object ConfigFileParserFactory {

    enum class SOURCETYPE {
        DEFAULT,
        ENCRYPTED,
        DECRYPTED
    }

    fun getIterator(aSourceType: SOURCETYPE?, aStream: InputStream): ConfigIterator {
        return when (aSourceType) {
            SOURCETYPE.ENCRYPTED -> ConfigEncryptedInputStreamParser(aStream)
            else -> ConfigInputStreamParser(aStream)
        }
    }

}
