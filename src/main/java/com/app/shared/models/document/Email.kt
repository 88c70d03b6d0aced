/*
 * Defines a serializable email document that extends ParentModel and embeds a Meta block typed as
 * Email; the opt-in enables the experimental EncodeDefault annotation.
 */
@file:OptIn(ExperimentalSerializationApi::class)

package com.app.shared.models.document

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * EncodeDefault forces title, favorite, notes and _meta into the output even when they keep their
 * default values.
 */
@Serializable
@SerialName("com.saferpass.shared.models.document.Email")
data class Email(
    var email: String,
    @EncodeDefault var title: String = "",
    @EncodeDefault var favorite: Boolean = false,
    @EncodeDefault var notes: String = "",
    val customInfo: String? = null,
    @EncodeDefault @SerialName("_meta") val meta: Meta = Meta(
        type = "Email"
    ),
) : ParentModel() {
    override fun toString(): String =
        "onCreate(email=$email, title=$title, favorite=$favorite, notes=$notes, customInfo=$customInfo, meta=$meta)"
}
