/*
 * Serializable per-item outcome: a success flag, an index, and an optional document id or error.
 */
package com.app.shared.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoded data uses this serial name, not the Kotlin package name.
 */
@Serializable
@SerialName("com.saferpass.shared.models.BulkOperationResult")
data class BulkOperationResult(
    val result: Boolean,
    val index: Int,
    val documentId: String? = null,
    val error: com.app.shared.common.OperationError? = null
)
