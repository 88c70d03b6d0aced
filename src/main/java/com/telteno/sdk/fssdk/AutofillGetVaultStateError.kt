/*
 * Failures when reading vault state; both cases carry message text.
 */
package com.telteno.sdk.fssdk

sealed class AutofillGetVaultStateError {
    data class NotActive(val message: String): AutofillGetVaultStateError()

    data class UnknownError(val message: String): AutofillGetVaultStateError()
}
