/*
 * Holds any operation's outcome as Success or Error; since only the subclasses take T, type checks
 * must use Success<*>.
 */
package com.pelvatix.uafdgs.completion

sealed class GenericCompletion {

    data class Success<T>(val data: T) : GenericCompletion()
    data class Error<T>(val error: T) : GenericCompletion()
    companion object {
        fun <T> success(data: T): Success<T> = Success(data)

        fun <T> error(error: T): Error<T> = Error(error)
    }
}
