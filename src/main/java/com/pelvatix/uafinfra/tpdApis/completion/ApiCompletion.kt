/*
 * Models an API call's outcome as either a success carrying data or an error carrying any value.
 */
package com.pelvatix.uafinfra.tpdApis.completion

sealed class ApiCompletion {

    data class Success<T>(val data: T) : ApiCompletion()
    data class Error<T>(val error: T) : ApiCompletion()

    companion object {
        /**
         * These factories infer T from the argument.
         */
        fun <T> success(data: T) = Success(data)
        fun <T> error(error: T) = Error(error)
    }
}
