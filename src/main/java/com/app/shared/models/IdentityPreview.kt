/*
 * Serializable record of id, title and address strings; none has a default, so decoding needs all
 * three.
 */
package com.app.shared.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.saferpass.shared.models.IdentityPreview")
data class IdentityPreview(
    val id: String,
    val title: String,
    val address: String
)
