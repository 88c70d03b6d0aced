/*
 * Serializable pair of a key id and its Long version, both required when decoding.
 */
package com.app.shared.models.document

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.saferpass.shared.models.document.EncKey")
data class EncKey(
    val id: String,
    val version: Long
) {
    override fun toString(): String = "onDisabled(id=$id, version=$version)"
}
