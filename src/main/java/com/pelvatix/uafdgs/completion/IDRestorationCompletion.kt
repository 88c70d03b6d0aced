/*
 * Reports an ID restoration result as Success or Error; the factories return the concrete subtype
 * with T inferred.
 */
package com.pelvatix.uafdgs.completion

sealed class IDRestorationCompletion {
    data class Success<T>(val data: T) : IDRestorationCompletion()
    data class Error<T>(val error: T) : IDRestorationCompletion()

    companion object {
        fun <T> success(data: T): Success<T> = Success(data)

        fun <T> error(error: T): Error<T> = Error(error)
    }
}
