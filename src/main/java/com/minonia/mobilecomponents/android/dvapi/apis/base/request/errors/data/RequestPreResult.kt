package com.minonia.mobilecomponents.android.dvapi.apis.base.request.errors.data

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.response.exceptions.NetworkException
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.response.exceptions.impl.DvException

/**
 * Wrapper for the different values available after preparing and
 * attempting to perform a request.
 */
sealed class RequestPreResult {
    /**
     * Open base of all failure results; DvError extends NetworkError, so a check against
     * NetworkError also matches DvError and must come after any DvError check.
     */
    open class Error: RequestPreResult()

    /**
     * Different specific errors returned by the Dv endpoint as part of the response.
     */
    class DvError(
        code: Int,
        override val exception: DvException
    ) : NetworkError(code, exception)

    /**
     * Different errors that may return as part of the response except [DvException]s,
     * including unknown errors that not come from the DV API.
     */
    open class NetworkError(
        val code: Int,
        open val exception: NetworkException
    ) : Error()

    /**
     * Different errors that may return as part of the preparation of the request.
     */
    class LocalError(val exception: Exception) : Error()

    /**
     * Different errors originating in the backend,
     * types and causes may vary.
     */
    class UnknownNetworkError(code: Int, message: String, cause: Exception? = null) :
        NetworkError(code, NetworkException(message, cause))

    /**
     * Contains the wrapped [value] after performing the [DvRequest].
     */
    class Success(val code: Int, val value: Any): RequestPreResult()
}
