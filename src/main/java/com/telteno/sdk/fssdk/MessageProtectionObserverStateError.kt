/*
 * Closed set of observer error states: NotActive needs a message, UnknownError may carry neither
 * field.
 */
package com.telteno.sdk.fssdk

sealed class MessageProtectionObserverStateError {
    data class NotActive(val message: String) : MessageProtectionObserverStateError()
    data class UnknownError(val message: String?= null,
    val transactionId: String? = null): MessageProtectionObserverStateError()
}
