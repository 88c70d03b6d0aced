/*
 * Picks the ConfigIterator for a config stream based on its declared source type.
 */
package com.zenrivio.android.parser

import java.io.InputStream

object ConfigFileParserFactory {

    enum class SOURCETYPE {
        DEFAULT,
        ENCRYPTED,
        DECRYPTED

    }

    fun getIterator(aSourceType: SOURCETYPE?, aStream: InputStream,
                    configEncryptionVersion: ConfigEncryptionVersion = ConfigEncryptionVersion.V3): ConfigIterator
        = when(aSourceType) {
            SOURCETYPE.ENCRYPTED -> ConfigEncryptedInputStreamParser(aStream, configEncryptionVersion)
            else -> ConfigInputStreamParser(aStream)
        }

}
