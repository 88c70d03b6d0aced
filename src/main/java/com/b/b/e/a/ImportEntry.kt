/*
 * Serializable record of one imported item's index, type and id.
 */
package com.b.b.e.a

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.saferpass.sdk.interfaces.services.ImportSuccess")
data class ImportEntry(
    val index: Int,
    val type: String,
    val id: String,
)
