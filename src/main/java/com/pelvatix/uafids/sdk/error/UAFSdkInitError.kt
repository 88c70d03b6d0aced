package com.pelvatix.uafids.sdk.error

/**
 * Represents errors that may occur during the UAF SDK initialization process.
 *
 * This sealed class provides structured error types that wrap the
 * errors originating from the F-Secure SDK during initialization.
 */
sealed class UAFSdkInitError {

    /**
     * Indicates that activation was interrupted.
     *
     * @property message A detailed message about the error or issue.
     */
    data class ActivationInterruptedError constructor(
        val message: String? = null
    ) : UAFSdkInitError()

    /**
     * Indicates that the SDK has already been initialized.
     */
    object AlreadyInitialized : UAFSdkInitError()

    /**
     * Indicates that the SDK initialization was canceled.
     *
     * @property message A detailed message about the error or issue.
     */
    data class Canceled constructor(
        val message: String? = null
    ) : UAFSdkInitError()

    /**
     * Indicates a data validity error.
     */
    object DataValidityError : UAFSdkInitError()

    /**
     * Indicates that the SDK detected a downgrade.
     */
    object DowngradeError : UAFSdkInitError()

    /**
     * Indicates that the F-Secure SDK expects a notification channel to be present
     * but it is missing.
     *
     * @property message A detailed message about the error or issue.
     */
    data class ExpectedNotificationChannelMissing constructor(
        val message: String? = null
    ) : UAFSdkInitError()

    /**
     * Indicates that a resource expected by the F-Secure SDK is missing.
     *
     * @property message A detailed message about the error or issue.
     */
    data class ExpectedResourceMissing constructor(
        val message: String? = null
    ) : UAFSdkInitError()

    /**
     * Indicates that an initialization is already in progress.
     */
    object SdkInitAlreadyOngoing : UAFSdkInitError()

    /**
     * Represents an unknown error that cannot be categorized directly.
     *
     * @property message A detailed message about the error or issue.
     */
    data class UnknownError constructor(
        val message: String? = null
    ) : UAFSdkInitError()

    /**
     * Indicates an unsupported upgrade.
     */
    object UnsupportedUpgradeError : UAFSdkInitError()
}
