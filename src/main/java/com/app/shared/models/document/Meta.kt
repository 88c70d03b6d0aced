/*
 * Describes the metadata attached to a document: a type tag, optional dates converted by
 * DateSerializer, optional unique-property JSON and a validation flag.
 */
@file:OptIn(ExperimentalSerializationApi::class)

package com.app.shared.models.document

import com.app.shared.models.DateSerializer
import java.util.Date
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * EncodeDefault writes both dates even when null, while uniqueProperties and skippedValidation are
 * left out at their defaults unless the Json instance encodes defaults.
 */
@Serializable
@SerialName("com.saferpass.shared.models.document.Meta")
data class Meta(
    val type: String,
    @EncodeDefault
    @Serializable(with = DateSerializer::class)
    val createdAt: Date? = null,
    @EncodeDefault
    @Serializable(with = DateSerializer::class)
    val updatedAt: Date? = null,
    val uniqueProperties: JsonObject? = null,
    val skippedValidation: Boolean = false
) {
    override fun toString(): String =
        "onDestroy(type=$type, createdAt=$createdAt, updatedAt=$updatedAt, uniqueProperties=$uniqueProperties, skippedValidation=$skippedValidation)"
}
