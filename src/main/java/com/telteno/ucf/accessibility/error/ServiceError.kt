package com.telteno.ucf.accessibility.error

/**
 * Why a call to the accessibility service failed.
 */
sealed class ServiceError(open val message: String?) {
    data object NoConnection : ServiceError("No internet connection.")
    data class Http(val code: Int, override val message: String?) : ServiceError(message)
    data class Unexpected(override val message: String?) : ServiceError(message)
}
