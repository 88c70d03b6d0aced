package com.telteno.ucf.instantmessageprotection.error

/**
 * Why a message could not be checked.
 */
sealed class ProtectionError(open val message: String) {
    fun message(): String = message

    data object NoConnection : ProtectionError("No internet connection")

    data class Unknown(override val message: String) : ProtectionError(message)
}
