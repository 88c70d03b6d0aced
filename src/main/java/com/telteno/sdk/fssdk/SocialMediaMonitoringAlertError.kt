package com.telteno.sdk.fssdk

/**
 * Errors that can occur when marking a [SocialMediaMonitoringAlert] as read or deleting it
 */
sealed interface SocialMediaMonitoringAlertError {
    /**
     * SDK version is not a supported version to delete [SocialMediaMonitoringAlert].
     * Delete or mark as read operation cannot be done, the alerts are not found.
     */
    data class NotActive(
        val message: String,
    ) : SocialMediaMonitoringAlertError

    /**
     * Requested [SocialMediaMonitoringAlert] wasn't found
     *
     * @property transactionId transaction identifier
     * @property errorMessage Error message describing the error. Can be null.
     */
    data class AlertNotFound(
        val transactionId: String,
        val errorMessage: String?,
    ) : SocialMediaMonitoringAlertError
}
