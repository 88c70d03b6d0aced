/*
 * Holds a card's id, title, name, preview text and type, serialized under a fixed serial name.
 */
package com.app.core.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.saferpass.shared.models.CreditCardPreview")
data class CreditCardPreview(
    val id: String,
    val title: String,
    val name: String,
    val preview: String,
    val type: String
)
