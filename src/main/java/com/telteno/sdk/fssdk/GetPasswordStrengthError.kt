/*
 * Sealed failure type whose two cases each carry a message string.
 */
package com.telteno.sdk.fssdk

sealed class GetPasswordStrengthError {
    data class NotActive(val message: String) : GetPasswordStrengthError()
    data class UnknownError(val message: String) : GetPasswordStrengthError()
}
