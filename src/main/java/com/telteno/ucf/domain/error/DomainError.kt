package com.telteno.ucf.domain.error

/**
 * An error of the SDK's domain layer as it reaches the SDK facade, which reports it by its text.
 */
sealed class DomainError {

    /** A backend call failed; [code] is the HTTP status when there was a response. */
    data class Network(val message: String, val code: Int? = null) : DomainError()

    /** The stored data could not be read or written. */
    data class Storage(val message: String) : DomainError()

    /** Any other failure. */
    data class Unknown(val message: String) : DomainError()
}
