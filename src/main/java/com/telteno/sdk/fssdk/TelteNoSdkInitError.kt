package com.telteno.sdk.fssdk

/**
 * Every failure that initialize can report is a subclass here, so a when over this type with no
 * else branch has to list each case and fails to compile once a new case is added.
 */
sealed class TelteNoSdkInitError {

    /**
     * User stopped activation process from the activation wizard, before activation being completed.
     *
     * @see [TelteNoSdkInterface.initialize]
     */
    data object ActivationInterruptedError : TelteNoSdkInitError()

    /**
     * Sdk already initialized
     *
     * @see [TelteNoSdkInterface.initialize]
     */
    data object AlreadyInitialized : TelteNoSdkInitError()

    /**
     * User cancelled activation process
     *
     * @see [TelteNoSdkInterface.initialize]
     */
    data class Canceled(
        val message: String
    ) : TelteNoSdkInitError()

    /**
     * Data corruption error
     *
     * @see [TelteNoSdkInterface.initialize]
     */
    data object DataValidityError : TelteNoSdkInitError()

    /**
     * Database has bigger version number than the SDK
     *
     * @see [TelteNoSdkInterface.initialize]
     */
    data object DowngradeError : TelteNoSdkInitError()

    /**
     * *This error will not occur anymore during the SDK initialization.
     * It is replaced by the 'ScanEngineErrors.NotificationChannelMissing' error that is
     * emitted through the 'EndpointProtectionSdk.scanEngineErrors' flow.*
     *
     * Application has not setup expected notification channel
     *
     * @see [TelteNoSdkInterface.initialize]
     */
    @Deprecated("This error will not occur anymore during the SDK initialization." +
            " It is replaced by the 'ScanEngineErrors.NotificationChannelMissing' error that is" +
            "emitted through the 'EndpointProtectionSdk.scanEngineErrors' flow.")
    /**
     * Kept so that existing when branches over this type still compile; the deprecation says the
     * missing channel is now reported on a scan engine error flow instead of here.
     */
    data class ExpectedNotificationChannelMissing(
        val message: String
    ) : TelteNoSdkInitError()

    /**
     * Mandatory resources are missing
     *
     * @see [TelteNoSdkInterface.initialize]
     */
    data class ExpectedResourceMissing(
        val message: String
    ) : TelteNoSdkInitError()

    /**
     * Sdk initialization is already in progress
     *
     * @see [TelteNoSdkInterface.initialize]
     */
    data object TelteNoSdkInitAlreadyOngoing : TelteNoSdkInitError()

    /**
     * Unknown error
     *
     * @see [TelteNoSdkInterface.initialize]
     */
    data class UnknownError(
        val message: String
    ) : TelteNoSdkInitError()

    /**
     * Upgrading from an older sdk version is not supported
     *
     * @see [TelteNoSdkInterface.initialize]
     */
    data object UnsupportedUpgradeError : TelteNoSdkInitError()
}
