package com.telteno.ucf.instantmessageprotection.errors

/**
 * A failure that happened on the device, before or after the service call.
 */
sealed class LocalFailure(override val message: String?) : Failure(message) {
    data class Unexpected(override val message: String) : LocalFailure(message)
}
