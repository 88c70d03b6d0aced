/*
 * Closed set of failure outcomes for creating an identity insurance customer; being sealed, it
 * lets a `when` over it be exhaustive without an else branch.
 */
package com.telteno.sdk.fssdk

sealed class IdentityInsuranceCreateError {
    data class NotActive(val message: String): IdentityInsuranceCreateError()
    data object CustomerAlreadyExists : IdentityInsuranceCreateError()
    data class Unknown(val message: String): IdentityInsuranceCreateError()
    data class ErrorResponse(val message: String, val httpCode: Int, val transactionId: String?): IdentityInsuranceCreateError()
    /**
     * Each field-validation case carries a list of fields, so one error can name several offending
     * fields.
     */
    data class InvalidCharacters(val fields: List<IdentityInsurancePersonalInfoField>): IdentityInsuranceCreateError()
    data class FieldValueTooLong(val fields: List<IdentityInsurancePersonalInfoField>): IdentityInsuranceCreateError()
    data class FieldValueTooShort(val fields: List<IdentityInsurancePersonalInfoField>): IdentityInsuranceCreateError()
    data object NetworkOffline: IdentityInsuranceCreateError()
}
