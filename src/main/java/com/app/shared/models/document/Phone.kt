/*
 * Defines a phone entry as a serializable document item; number and country code are required,
 * while every other field has a default.
 */
package com.app.shared.models.document

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the fixed name below, not this package path.
 */
@Serializable
@SerialName("com.saferpass.shared.models.document.Phone")
data class Phone(
    var title: String = "",
    var number: String,
    var countryCode: String,
    var favorite: Boolean = false,
    var notes: String = "",
    val customInfo: String? = null,
    @SerialName("_meta")
    val meta: DocumentMeta = DocumentMeta("Phone", null, null, null)
) : DocumentItem()
