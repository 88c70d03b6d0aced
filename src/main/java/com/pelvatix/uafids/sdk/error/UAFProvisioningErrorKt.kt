package com.pelvatix.uafids.sdk.error

import com.telteno.sdk.fssdk.ProvisioningError

/**
 * Extension property that maps a [ProvisioningError] from the F-Secure SDK
 * to a [UAFActivationError].
 *
 * @return [UAFActivationError] that corresponds to the given [ProvisioningError].
 *
 * @throws NoWhenBranchMatchedException If a new error type is introduced in the F-Secure SDK
 * that is not handled in this mapping.
 */
val ProvisioningError.unifiedIdentitySecureActivationError
    get(): UAFActivationError = when (this) {
        is ProvisioningError.Canceled -> UAFActivationError.Canceled(reason)
        is ProvisioningError.Configuration -> UAFActivationError.Configuration(message)
        is ProvisioningError.ErrorResponse -> UAFActivationError.ErrorResponse(httpCode, transactionId, message)
        is ProvisioningError.NetworkOffline -> UAFActivationError.NetworkOffline
    }

/**
 * Extension property that maps a [ProvisioningError] from the F-Secure SDK,
 * into a corresponding [UAFProvisioningError] that is more aligned for the Provisioning process.
 *
 * @return A [UAFProvisioningError] that corresponds to the given [ProvisioningError].
 */
val ProvisioningError.unifiedIdentitySecureError: UAFProvisioningError
    get() = when (this) {
        is ProvisioningError.Canceled -> UAFProvisioningError.Canceled(reason)
        is ProvisioningError.Configuration -> UAFProvisioningError.Configuration(message)
        is ProvisioningError.ErrorResponse -> UAFProvisioningError.ErrorResponse(httpCode, transactionId, message)
        is ProvisioningError.NetworkOffline -> UAFProvisioningError.NetworkOffline
    }
