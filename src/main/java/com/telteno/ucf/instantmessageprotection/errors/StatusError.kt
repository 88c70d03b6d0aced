package com.telteno.ucf.instantmessageprotection.errors

/**
 * Why the request failed; the message is the cause's message.
 */
sealed class StatusError(open val message: String) {
    fun message(): String = message

    data class Generic(override val message: String) : StatusError(message)
}
