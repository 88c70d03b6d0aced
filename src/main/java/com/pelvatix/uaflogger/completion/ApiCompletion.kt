/*
 * Carries a result as Success holding data or Error holding an error, via companion factories.
 */
package com.pelvatix.uaflogger.completion

sealed class ApiCompletion {
    data class Success<T>(val data: T): ApiCompletion()
    data class Error<T>(val error: T): ApiCompletion()


    companion object {
        fun <T> success(data: T) = Success(data)
        fun <T> error(error: T) = Error(error)
    }
}
