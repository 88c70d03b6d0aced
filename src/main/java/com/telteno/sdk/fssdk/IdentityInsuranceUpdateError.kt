/*
 * Defines the closed set of failure outcomes for an identity insurance update, so callers can
 * match every case exhaustively in a when expression.
 */
package com.telteno.sdk.fssdk

public sealed class IdentityInsuranceUpdateError {
    public data object NetworkOffline : IdentityInsuranceUpdateError()

    public data class Unknown(
        val message: String,
    ) : IdentityInsuranceUpdateError()

    public data object CustomerNotFound : IdentityInsuranceUpdateError()

    public data class NotActive(val message: String) : IdentityInsuranceUpdateError()

    /**
     * Keeps the HTTP status code with the message; transactionId may be null.
     */
    public data class ErrorResponse(
        val message: String,
        val httpCode: Int,
        val transactionId: String?,
    ) : IdentityInsuranceUpdateError()

    /**
     * Each of the three field-validation cases carries the list of personal info fields it applies
     * to.
     */
    public data class FieldValueTooLong(val fields: List<IdentityInsurancePersonalInfoField>) : IdentityInsuranceUpdateError()

    public data class FieldValueTooShort(val fields: List<IdentityInsurancePersonalInfoField>) : IdentityInsuranceUpdateError()

    public data class InvalidCharacters(val fields: List<IdentityInsurancePersonalInfoField>) : IdentityInsuranceUpdateError()
}
