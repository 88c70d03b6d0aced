/*
 * Closed set of failure outcomes for deleting an identity insurance customer, matchable
 * exhaustively with `when`.
 */
package com.telteno.sdk.fssdk

sealed class IdentityInsuranceDeleteError {
    data class NotActive(val message: String): IdentityInsuranceDeleteError()
    data class Unknown(val message: String): IdentityInsuranceDeleteError()
    /**
     * transactionId is nullable, so handlers must allow an error response without one.
     */
    data class ErrorResponse(val message: String, val httpCode: Int, val transactionId: String?): IdentityInsuranceDeleteError()
    data object CustomerNotFound: IdentityInsuranceDeleteError()
    data object NetworkOffline: IdentityInsuranceDeleteError()
}
