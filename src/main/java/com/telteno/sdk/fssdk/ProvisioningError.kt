/*
 * Closed set of provisioning failures, so a when over them needs no else branch.
 */
package com.telteno.sdk.fssdk

sealed class ProvisioningError {
    data object NetworkOffline: ProvisioningError()
    /**
     * Every field is nullable, so any may be absent.
     */
    data class ErrorResponse(val message: String?, val httpCode: Int?,  val transactionId: String?): ProvisioningError()
    data class Configuration(val message: String): ProvisioningError()
    data class Canceled(val reason: String): ProvisioningError()
}
