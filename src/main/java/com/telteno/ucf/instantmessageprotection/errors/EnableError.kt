package com.telteno.ucf.instantmessageprotection.errors

/**
 * Why the request failed; the message is the cause's message.
 */
sealed class EnableError(open val message: String) {
    fun message(): String = message

    data class Generic(override val message: String) : EnableError(message)

    /** The app is not one that protection can be enabled for. */
    data object Unsupported : EnableError("Unsupported app")
}
