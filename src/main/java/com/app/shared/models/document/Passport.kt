/*
 * Holds one passport record as a Document that kotlinx.serialization can encode and decode, with
 * both dates going through Date2Serializer and the metadata stored under the key _meta.
 */
package com.app.shared.models.document

import com.app.shared.models.Date2Serializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only number and country have no default, so they must always be given; meta defaults to a
 * DocumentMeta tagged "Passport" with its other fields null.
 */
@Serializable
data class Passport(
    var number: String,
    @Serializable(Date2Serializer::class) var dateOfIssue: Date? = null,
    @Serializable(Date2Serializer::class) var dateOfExpiry: Date? = null,
    var country: String,
    var title: String = "",
    var favorite: Boolean = false,
    var notes: String = "",
    val customInfo: String? = null,
    @SerialName("_meta")
    val meta: DocumentMeta = DocumentMeta("Passport", null, null, null)
) : Document()
