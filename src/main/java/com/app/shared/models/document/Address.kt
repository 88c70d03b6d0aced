/*
 * Holds one address record as a serializable document: only addressLine1 must be given, every
 * other field has a default, and a meta block labelled "Address" is attached by default.
 */
package com.app.shared.models.document

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * EncodeDefault writes those fields even at default values; addressLine2 and customInfo lack it,
 * so the format's default setting decides whether they appear.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class Address(
    @EncodeDefault var title: String = "",
    var addressLine1: String,
    var addressLine2: String = "",
    @EncodeDefault var city: String = "",
    @EncodeDefault var state: String = "",
    @EncodeDefault var postalCode: String = "",
    @EncodeDefault var country: String = "",
    @EncodeDefault var favorite: Boolean = false,
    @EncodeDefault var notes: String = "",
    val customInfo: String? = null,
    @EncodeDefault @SerialName("_meta") val meta: DocumentMeta = DocumentMeta("Address", null, null, null)
) : AddressBase()
