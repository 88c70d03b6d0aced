/*
 * Serializable record linking an encKey string to a key pair, namespace and user, with a version
 * number.
 */
package com.b.a.g

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed SerialName keeps the serialized type name independent of this Kotlin package.
 */
@Serializable
@SerialName("com.saferpass.shared.models.NamespaceKey")
data class NamespaceKey (
    val id: String,
    val encKey: String,
    val keyPairId: String,
    val namespaceId: String,
    val userId: String,
    val version: Int, // key version
)
