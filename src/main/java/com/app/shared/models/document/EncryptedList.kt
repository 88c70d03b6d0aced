/*
 * Keeps encrypted text beside list items, with a decrypted-state flag; custom serializer.
 */
package com.app.shared.models.document

import kotlinx.serialization.Serializable

@Serializable(with = com.app.shared.models.EncryptedListSerializer::class)
data class EncryptedList(
    val isDecrypted: Boolean, val encryptedValue: String, var value: List<ListItem>
)
