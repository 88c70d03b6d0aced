/*
 * Models a request outcome as either Success, holding the status code and converted value, or
 * Error; errors include LocalError and NetworkError, the latter carrying a code and a
 * NetworkException.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.base.request.response

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.response.exceptions.NetworkException

sealed class Response<out T : Any> {
    data class Success<out T : Any>(val code: Int, val value: T) : Response<T>()
    open class Error<out T : Any>(open val exception: Exception) : Response<T>()
    data class LocalError<out T : Any>(override val exception: Exception) :
        Error<T>(exception)

    data class NetworkError<out T : Any>(val code: Int, override val exception: NetworkException) :
        Error<T>(exception)
}
