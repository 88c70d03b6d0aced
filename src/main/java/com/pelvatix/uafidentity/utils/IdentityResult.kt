/*
 * Sealed result type with a success case and an error case that each carry any payload; the
 * factories let the payload type be inferred.
 */
package com.pelvatix.uafidentity.utils

sealed class IdentityResult {
    data class Success<out T>(val data: T) : IdentityResult()
    data class Error<out T>(val error: T) : IdentityResult()

    companion object {
        fun <T> success(data: T): Success<T> = Success(data)
        fun <T> error(error: T): Error<T> = Error(error)
    }
}
