package com.telteno.sdk.fssdk

/** @category Sync **/
sealed class IdentityMonitoringRemoveError {
    /** @category Auth */
    data class NotActive(val message: String) : IdentityMonitoringRemoveError()

    /** @category Network */
    data object NetworkOffline : IdentityMonitoringRemoveError()

    /** @category Network */
    data class ErrorResponse(
        val httpCode: Int?,
        val transactionId: String?,
        val message: String?
    ) : IdentityMonitoringRemoveError()

    /** This error will be returned only for `MonitorableItem.Email` in case the list of monitored items contain email(s) with role = `secondary` */
    data class CannotUnmonitorPrimaryContactUnlessLast(
        val transactionId: String?
    ) : IdentityMonitoringRemoveError()

    /** @category Unknown */
    data class Unknown(val message: String?) : IdentityMonitoringRemoveError()

    /**
     * The item being removed does not exist
     */
    data class NotFound(
        val transactionId: String?
    ) : IdentityMonitoringRemoveError()
}
