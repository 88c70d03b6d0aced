/*
 * Keeps encrypted text beside a string value, with a decrypted-state flag; custom serializer.
 */
package com.app.shared.models.document

import kotlinx.serialization.Serializable

@Serializable(with = com.app.shared.models.EncryptedStringSerializer::class)
data class EncryptedString(
    val isDecrypted: Boolean, val encryptedValue: String, var value: String
)
