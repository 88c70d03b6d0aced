package com.telteno.ucf.instantmessageprotection.errors

/**
 * Why activating or using message protection failed: on the device ([LocalFailure]) or at the
 * service ([RemoteFailure]).
 */
sealed class Failure(open val message: String?) {
    fun message(): String? = message
}
