package com.sdk.core.interfaces.services

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data class to store model validation results.
 *
 * @property message The validation message.
 * @property path The path of the validation.
 * @property type The type of the validation result.
 * @property detail Optional detail information for the validation result.
 */
@Serializable
@SerialName("com.saferpass.sdk.interfaces.services.ModelValidationResult")
data class ModelValidationResult(
    val message: String,
    val path: String,
    val type: String,
    val detail: String? = null
) {
    /**
     * This replaces the default data class text. Output starts with "disable(" instead of the
     * class name, and an absent detail prints as "detail=null".
     */
    override fun toString(): String =
        "disable(message=$message, path=$path, type=$type, detail=$detail)"
}
