package com.telteno.ucf.instantmessageprotection.error

/**
 * Why the request failed; the message is the cause's message (empty when it had none).
 */
sealed class StatsError(open val message: String) {
    fun message(): String = message

    data class Failed(override val message: String) : StatsError(message)
}
