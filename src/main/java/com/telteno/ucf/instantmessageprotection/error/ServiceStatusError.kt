/*
 * A sealed error whose one case, Unknown, carries the failure text that message() returns.
 */
package com.telteno.ucf.instantmessageprotection.error

/**
 * Why the conversation request failed.
 */
sealed class ServiceStatusError(open val message: String) {
    fun message(): String = message

    data class Unknown(override val message: String) : ServiceStatusError(message)
}
