/*
 * Serializable pair of optional settings, a validation-skip flag and a monitoring id, both
 * defaulting to null.
 */
package com.app.shared.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.saferpass.shared.models.EncryptedStoragePutOptions")
data class EncryptedStoragePutOptions(
    val shouldSkipValidation: Boolean? = null,
    val monitoringGuid: String? = null
)
