/*
 * Picks the parser for a config stream. ENCRYPTED gets the decrypting parser with the given
 * encryption version. Every other value, including null, DEFAULT and DECRYPTED, gets the plain
 * line parser, which never receives the version.
 */
package com.zenrivio.android.commondb.scamguard.config

import com.zenrivio.android.parser.ConfigEncryptionVersion
import java.io.InputStream

object ConfigFileParserFactory {

    enum class SOURCETYPE {
        DEFAULT,
        ENCRYPTED,
        DECRYPTED
    }

    fun getIterator(
        aSourceType: SOURCETYPE?,
        aStream: InputStream,
        configEncryptionVersion: ConfigEncryptionVersion = ConfigEncryptionVersion.V3
    ): ConfigIterator {
        return when (aSourceType) {
            SOURCETYPE.ENCRYPTED -> {
                ConfigEncryptedInputStreamParser(
                    aStream,
                    configEncryptionVersion = configEncryptionVersion
                )
            }

            else -> {
                ConfigInputStreamParser(aStream)
            }
        }
    }
}
