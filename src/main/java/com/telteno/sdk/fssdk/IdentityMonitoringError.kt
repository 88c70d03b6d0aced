/*
 * Each failure is one case of a sealed hierarchy, so a when over it can cover every case without
 * an else branch.
 */
package com.telteno.sdk.fssdk

sealed class IdentityMonitoringError {
  data class Configuration(val message: String) : IdentityMonitoringError()

  /**
   * All three fields are nullable, so a response may carry any subset of them.
   */
  data class ErrorResponse(
    val httpCode: Int?,
    val transactionId: String?,
    val message: String?
  ) : IdentityMonitoringError()

  /**
   * Network offline error
   */
  data object NetworkOffline : IdentityMonitoringError()

  data class TooManyRequests(val transactionId: String?) : IdentityMonitoringError()

  data class NotFound(val message: String, val transactionId: String?) : IdentityMonitoringError()

  data class Unknown(val message: String, val transactionId: String?) : IdentityMonitoringError()

  data class NotActive(val message: String) : IdentityMonitoringError()
}
