/*
 * Holds a previous password with the time it was changed, serializable with kotlinx.serialization.
 */
package com.app.shared.models.document

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized data identifies this type by the serial name below, not by its Kotlin package.
 */
@Serializable
@SerialName("com.saferpass.shared.models.document.OldPassword")
data class OldPassword(
    val changedAt: Long,
    val password: String
) {
    override fun toString(): String = "onInterrupt(changedAt=$changedAt, password=$password)"
}
