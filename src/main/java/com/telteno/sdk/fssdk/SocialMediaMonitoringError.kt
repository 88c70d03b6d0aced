package com.telteno.sdk.fssdk

/**
 * Contains all known Social Media Monitoring errors that have to be handled by app
 */
sealed interface SocialMediaMonitoringError : SocialMediaMonitoringAccountError, SocialMediaMonitoringAlertError {
    /**
     * Received response error
     */
    data class ErrorResponse(
        val transactionId: String,
        val errorMessage: String?,
        val errorCode: Int,
    ) : SocialMediaMonitoringError

    /**
     * Reports that network is not accessible
     */
    data class NetworkOffline(
        val transactionId: String,
        val errorMessage: String?
    ) : SocialMediaMonitoringError

    /**
     * Notifies that sent request included unexpected value of some fields
     */
    data class InvalidParameterValue(
        val transactionId: String,
        val errorMessage: String?,
        val fields: List<String>?
    ) : SocialMediaMonitoringError

    /**
     * Notifies about missing required parameters or their values in request
     */
    data class MissingRequiredParameter(
        val transactionId: String,
        val errorMessage: String?,
        val fields: List<String>?
    ) : SocialMediaMonitoringError

    /**
     * Notifies that requested user was not found
     */
    data class UserNotFound(
        val transactionId: String,
        val errorMessage: String?,
    ) : SocialMediaMonitoringError

    /**
     * Report unknown errors
     */
    data class Unknown(
        val transactionId: String? = null,
        val errorMessage: String?,
    ) : SocialMediaMonitoringError
}
