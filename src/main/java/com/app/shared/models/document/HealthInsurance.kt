/*
 * Defines a serializable health insurance record, a Document subtype whose metadata defaults to
 * the "HealthInsurance" type tag.
 */
package com.app.shared.models.document

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * EncodeDefault forces title, favorite, the notes fields and "_meta" into output even when
 * unchanged, while provider and customInfo at their defaults may be dropped.
 */
@Serializable
data class HealthInsurance(
    var number: String,
    var provider: String = "",
    @EncodeDefault var title: String = "",
    @EncodeDefault var favorite: Boolean = false,
    @EncodeDefault var notes: String = "",
    @EncodeDefault var notes2: String = "",
    @EncodeDefault var notes3: String = "",
    @EncodeDefault var notes4: String = "",
    val customInfo: String? = null,
    @EncodeDefault @SerialName("_meta") val meta: DocumentMeta = DocumentMeta(
        "HealthInsurance", null, null, null,
    )
) : Document()
