/*
 * Pairs an encrypted string with its model name and integer version, serialized under a fixed
 * serial name.
 */
package com.app.core.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.saferpass.shared.models.EncryptedData")
data class EncryptedData(
    val encrypted: String,
    val model: String,
    val version: Int
)
