/*
 * Chooses the cipher paddings used to decrypt encrypted config streams.
 */
package com.zenrivio.android.parser

enum class ConfigEncryptionVersion {
    V1,
    V2,
    V3
}
