package com.pelvatix.uafids.sdk

/**
 * A data class used to describe an activation status on F-Secure SDK.
 *
 * @property appInstallID Unique identifier of the active installation.
 * @property activationTransactionId Unique identifier of the activation request, may be null.
 * @property provisioningTransactionId Unique identifier of the provisioning request, may be null.
 */
data class UAFActivationData(
    val appInstallID: String,
    val activationTransactionId: String?,
    val provisioningTransactionId: String?
)
