package com.telteno.ucf.impl.service

/** What the identity service throws. */
object IdentityServiceErrors {
    /** A failure of the identity service. */
    open class IdentityException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

    /** A failure of the identity service that carries the service's error code. */
    class CodedException(private val code: String?, message: String? = null, cause: Throwable? = null) :
        IdentityException(message, cause) {
        fun errorCode(): String? = code
    }
}
