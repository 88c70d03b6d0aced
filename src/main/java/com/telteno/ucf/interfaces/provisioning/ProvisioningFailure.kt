/*
 * Lists the ways loading provisioning can fail: missing or invalid configuration, an HTTP answer
 * with an optional status and transaction id, or no network.
 */
package com.telteno.ucf.interfaces.provisioning

/** Why loading the provisioning (the licence) failed. */
sealed class ProvisioningFailure {
    data class MissingConfiguration(val message: String) : ProvisioningFailure()
    data class InvalidConfiguration(val message: String) : ProvisioningFailure()
    data class HttpResponse(
        val exceptionMessage: String?,
        val statusCode: Int?,
        val transactionId: String?
    ) : ProvisioningFailure()
    object NoNetwork : ProvisioningFailure()
}
