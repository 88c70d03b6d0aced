package com.pelvatix.uafids.sdk.error

import com.telteno.sdk.fssdk.TelteNoSdkInitError

/**
 * An extension property that maps an [TelteNoSdkInitError] to a [UAFSdkInitError].
 */
val TelteNoSdkInitError.unifiedIdentitySecureError: UAFSdkInitError
    get() =
        when (this) {
            // Matched by equality rather than `is`, since these source cases are singletons with
            // no payload.
            TelteNoSdkInitError.AlreadyInitialized ->
                UAFSdkInitError.AlreadyInitialized

            is TelteNoSdkInitError.Canceled -> UAFSdkInitError.Canceled(message)

            TelteNoSdkInitError.DataValidityError ->
                UAFSdkInitError.DataValidityError

            TelteNoSdkInitError.DowngradeError ->
                UAFSdkInitError.DowngradeError

            is TelteNoSdkInitError.ExpectedNotificationChannelMissing ->
                UAFSdkInitError.ExpectedNotificationChannelMissing(message)

            is TelteNoSdkInitError.ExpectedResourceMissing ->
                UAFSdkInitError.ExpectedResourceMissing(message)

            // The source name carries an TelteNo prefix; the UAF case drops it but means the same
            // ongoing-init state.
            TelteNoSdkInitError.TelteNoSdkInitAlreadyOngoing ->
                UAFSdkInitError.SdkInitAlreadyOngoing

            is TelteNoSdkInitError.UnknownError -> UAFSdkInitError.UnknownError(message)

            TelteNoSdkInitError.UnsupportedUpgradeError ->
                UAFSdkInitError.UnsupportedUpgradeError

            // This source case carries no message, so its toString() text is passed along to keep
            // some detail in the UAF error.
            TelteNoSdkInitError.ActivationInterruptedError ->
                UAFSdkInitError.ActivationInterruptedError(toString())
        }
