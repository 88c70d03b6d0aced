/*
 * Sealed set of password-generation failures; two cases carry no data, two carry a message string.
 */
package com.telteno.sdk.fssdk

sealed class GeneratePasswordError {
    data object TooShort : GeneratePasswordError()
    data object TooLong : GeneratePasswordError()
    data class NotActive(val message: String) : GeneratePasswordError()
    data class UnknownError(val message: String) : GeneratePasswordError()
}
