/*
 * Holds a kotlinx-serializable document record that pairs a generic DocData payload with its
 * owner, namespaces, encryption key and optional sequence, sharing and sync metadata.
 */
package com.b.a.g.c

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray

/**
 * JSON keys "_id" and "authorId" map to id and authorID, and the nullable fields default to null,
 * so input may omit them.
 */
@Serializable
data class Document<DocData>(
    @SerialName("_id") val id: String,

    val owner: String,

    @SerialName("authorId") val authorID: String,
    val namespaces: List<String>,
    val encKey: EncKey,

    val monitoringGuid: String? = null,

    val seq: DocumentSeq? = null,

    val data: DocData,

    val permissions: JsonArray? = null,

    val sharedBy: JsonArray? = null,

    val synced: Boolean? = null,
)
