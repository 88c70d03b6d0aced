/*
 * Lists every way reading an identity-insurance customer can fail, so callers can match it with an
 * exhaustive when; only ErrorResponse carries an HTTP status.
 */
package com.telteno.sdk.fssdk

sealed class IdentityInsuranceGetError {
    data object CustomerNotFound : IdentityInsuranceGetError()
    data object NetworkOffline : IdentityInsuranceGetError()
    /**
     * transactionId is nullable, so code that handles this case must cope with it being absent.
     */
    data class ErrorResponse(val message: String, val httpCode: Int, val transactionId: String?) :
        IdentityInsuranceGetError()

    data class NotActive(val message: String) : IdentityInsuranceGetError()
    data class Unknown(val message: String) : IdentityInsuranceGetError()
}
