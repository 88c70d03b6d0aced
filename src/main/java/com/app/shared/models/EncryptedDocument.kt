/*
 * A serializable container pairing encrypted document data with its metadata, plus nullable
 * permission and sharer lists kept as raw JSON arrays.
 */
package com.app.shared.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray

@Serializable
@SerialName("com.saferpass.shared.models.EncryptedDocument")
data class EncryptedDocument(
    val data: EncryptedDocumentData,
    val meta: EncryptedDocumentMeta,
    val permissions: JsonArray?,
    val sharedBy: JsonArray?
)
