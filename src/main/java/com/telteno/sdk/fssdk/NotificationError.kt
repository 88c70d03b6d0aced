/*
 * Sealed error type carrying a message; Unknown wraps any message in a data class.
 */
package com.telteno.sdk.fssdk

sealed class NotificationError(open val message: String) {
    data class Unknown(override val message: String): NotificationError(message)
}
